// Stand-in for the Facebook SDK's GraphRequest: answers "me" and "me/photos" from FacebookAccount instead of the Graph API.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me",
                callback == null ? null : response -> callback.onCompleted(response.getJSONObject(), response));
    }

    /** graphObject is not used: the stand-in reads the post's fields from the parameters. */
    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Runs the request on the calling thread and calls the callback there. */
    public GraphResponse executeAndWait() {
        GraphResponse response = run();
        if (callback != null) callback.onCompleted(response);
        return response;
    }

    /** Runs the request and calls the callback on the main thread. */
    public void executeAsync() {
        // Unlike the SDK, which runs the request on a background task, this stub also runs the
        // request itself on the main looper, so nothing happens until the looper runs, and it
        // returns no task.
        new Handler(Looper.getMainLooper()).post(this::executeAndWait);
    }

    private GraphResponse run() {
        JSONObject profile = FacebookAccount.profile();
        if (accessToken == null) return error("An active access token must be used for this request.", "You are not logged in to Facebook.");
        if (profile == null) return error("The access token's account does not exist.", "Your Facebook account could not be found.");
        try {
            if ("me".equals(graphPath)) {
                String fields = parameters.getString("fields", "id,name");
                JSONObject result = new JSONObject();
                for (String field : fields.split(",")) {
                    if (profile.has(field.trim())) result.put(field.trim(), profile.get(field.trim()));
                }
                return new GraphResponse(result, null);
            }
            if ("me/photos".equals(graphPath)) {
                if (!accessToken.getPermissions().contains("publish_actions"))
                    return error("(#200) Requires the publish_actions permission.", "Facebook did not allow this app to post for you.");
                byte[] source = parameters.getByteArray("source");
                if (source == null) return error("(#324) Requires upload file.", "There is no photo to post.");
                // The returned id is the account's photo count after this upload, so the first
                // photo gets "1", rather than a Graph object id.
                int id = FacebookAccount.addPhoto(source, parameters.getString("caption"));
                return new GraphResponse(new JSONObject().put("id", String.valueOf(id)), null);
            }
        } catch (JSONException e) {
            return error(e.getMessage(), "Facebook could not read the request.");
        }
        return error("Unknown path components: /" + graphPath, "Facebook does not know this request.");
    }

    private static GraphResponse error(String message, String userMessage) {
        return new GraphResponse(null, new FacebookRequestError(message, userMessage));
    }
}
