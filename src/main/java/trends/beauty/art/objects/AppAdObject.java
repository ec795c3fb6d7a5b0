package trends.beauty.art.objects;

import org.json.JSONObject;

/**
 * An app advertised by the online config: the home page's app ad, and each entry of the ads
 * collection.
 */
public class AppAdObject {

    private String packageName;
    private String name;
    private String photo;

    public AppAdObject() {
        init();
    }

    private void init() {
        packageName = "";
        name = "";
        photo = "";
    }

    public void loadDataFromJson(String appAdJson) {
        init();

        try {
            JSONObject jsonObject = new JSONObject(appAdJson);
            packageName = jsonObject.optString("packageName", packageName);
            name = jsonObject.optString("name", name);
            photo = jsonObject.optString("photo", photo);
        } catch (Exception e) {

        }
    }
}
