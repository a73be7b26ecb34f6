/*
 * Turns JSON text into objects and objects into JSON with Gson, creating a new Gson for every
 * call. The generic methods take a reflective Type so generic arguments survive parsing, and
 * parseStart builds that Type itself for the start response.
 */
package com.dralelix.primchinese.server.parse;

import com.dralelix.primchinese.model.response.BaseResponseModel;
import com.dralelix.primchinese.model.response.start.StartResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ParseUtil {

    /**
     * Gson does not check that typeOf really describes a BaseResponseModel, so a wrong Type fails
     * only later, where the result is used.
     */
    public static <T> BaseResponseModel<T> parseJsonForBaseResModel(String json, Type typeOf) throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(json, typeOf);
    }

    public static <T> T parseJsonByType(String json, Type typeOf)
            throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, typeOf);
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }


    public static BaseResponseModel<StartResult> parseStart(String json)
            throws Exception {

        Gson gson = new Gson();
        // The anonymous subclass keeps the StartResult type argument; without it Gson would fill
        // the generic field with maps.
        TypeToken<BaseResponseModel<StartResult>> token = new TypeToken<BaseResponseModel<StartResult>>() {
        };
        return gson.fromJson(json, token.getType());

    }

}
