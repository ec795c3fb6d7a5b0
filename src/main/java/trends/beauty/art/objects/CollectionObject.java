package trends.beauty.art.objects;

/**
 * One entry of the online config's "adsCollection": an app ad with the same keys.
 */
public class CollectionObject extends AppAdObject {
}
