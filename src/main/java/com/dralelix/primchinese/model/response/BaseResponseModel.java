package com.dralelix.primchinese.model.response;

/**
 * The server envelope {code, msg, msgDetail, result}, parsed by Gson. code "200" means success.
 */
public class BaseResponseModel<T> {

    public String code;
    public String msg;
    public String msgDetail;
    public T result;

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BaseResponseModel{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", msgDetail='" + msgDetail + '\'' +
                ", result=" + result +
                '}';
    }
}
