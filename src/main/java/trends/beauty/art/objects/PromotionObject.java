package trends.beauty.art.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the online config's "promotion". An entry without its keys does not parse.
 */
public class PromotionObject {

    private String packageName;
    private String photo;

    public PromotionObject(JSONObject jsonObject) throws JSONException {
        packageName = jsonObject.getString("packageName");
        photo = jsonObject.getString("photo");
    }

    public String getPhoto() {
        return photo;
    }
}
