/*
 * Turns the JSON of one recognition event into its candidate texts, its result type and its error
 * code. Parsing never throws: fields that are bad or missing keep their defaults. Callers check
 * the result type before they trust the candidates.
 */
package com.dralelix.primchinese.ai.asr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One asr.partial event of the speech recogniser, e.g.
 * {"results_recognition":["大"],"result_type":"final_result","error":0}.
 */
public class RecogResult {

    /**
     * Any result_type other than these two, or no result_type at all, makes both isFinalResult and
     * isPartialResult return false.
     */
    private static final String RESULT_TYPE_FINAL = "final_result";
    private static final String RESULT_TYPE_PARTIAL = "partial_result";

    private String[] resultsRecognition = new String[0];
    private String resultType;
    private int error;

    /**
     * Bad or missing fields leave the defaults: no candidates, no result type, error 0.
     */
    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The error code is read first, so it is kept even when a later field fails to parse.
            result.error = json.optInt("error", 0);
            // A null fallback, rather than an empty string, keeps resultType null when the key is
            // absent, and both type checks then return false.
            result.resultType = json.optString("result_type", null);
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                String[] texts = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    texts[i] = arr.getString(i);
                }
                // The array is assigned only after every element has been read, so a failure
                // partway through leaves the empty default and not a half-filled array.
                result.resultsRecognition = texts;
            }
        } catch (JSONException | NullPointerException e) {
            // The error is only printed; the caller gets whatever fields were set before the
            // failure, and all others keep their defaults.
            e.printStackTrace();
        }
        return result;
    }

    /** The candidate texts, best first. */
    public String[] getResultsRecognition() {
        // This is never null: it is the empty default or the parsed array, with no copy made.
        return resultsRecognition;
    }

    public boolean isFinalResult() {
        return RESULT_TYPE_FINAL.equals(resultType);
    }

    public boolean isPartialResult() {
        return RESULT_TYPE_PARTIAL.equals(resultType);
    }

    public int getError() {
        return error;
    }
}
