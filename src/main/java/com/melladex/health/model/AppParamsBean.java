/*
 * Persists app parameters as one ORMLite row in app_params. The five String columns are exposed
 * through getters only, so the values come from the stored row.
 */
package com.melladex.health.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 应用参数, 存在本地表 app_params 中 (AppParamsDBUtils).
 */
@DatabaseTable(tableName = "app_params")
public class AppParamsBean extends BaseBean {

    /**
     * Because generatedId is set, ORMLite assigns the id when the row is created, replacing the
     * initial 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    // 底部菜单图片
    @DatabaseField
    private String posterNoSelect;
    @DatabaseField
    private String mediaNoSelect;
    @DatabaseField
    private String publishImage;
    @DatabaseField
    private String cardNoSelect;
    @DatabaseField
    private String myNoSelect;

    public String getPosterNoSelect() {
        return posterNoSelect;
    }

    public String getMediaNoSelect() {
        return mediaNoSelect;
    }

    public String getPublishImage() {
        return publishImage;
    }

    public String getCardNoSelect() {
        return cardNoSelect;
    }

    public String getMyNoSelect() {
        return myNoSelect;
    }
}
