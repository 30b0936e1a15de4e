package hair.camera.teight.entity;

/**
 * The answer of api/getPolicy, read by Gson: a code (200 when found) and the policy as
 * entity-escaped HTML in obj.privContent.
 */
public class PolicyModel {
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
