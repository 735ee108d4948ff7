/*
 * Holds upgrade details read from JSON: app, version name, numeric version code and update note.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpgradeInfo {

    public String app;
    public String version;
    public long versionCode;
    public String updateNote;

}
