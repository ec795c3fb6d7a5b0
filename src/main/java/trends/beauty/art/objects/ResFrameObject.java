package trends.beauty.art.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the online config's "resFrame". An entry without its name or url does not parse.
 */
public class ResFrameObject {

    private String name;
    private String url;

    public ResFrameObject(JSONObject jsonObject) throws JSONException {
        name = jsonObject.getString("name");
        url = jsonObject.getString("url");
    }
}
