package hair.camera.teight.entity;

import java.util.Map;

/**
 * The answer of api/queryConfigByKey, read by Gson: a code (200 when found), the config values by
 * name, and the closeAd and vacation switches.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
