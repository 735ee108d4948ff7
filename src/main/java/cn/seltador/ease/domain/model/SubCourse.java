/*
 * Holds one sub-course entry: its id, locked and finished flags, and its voice content.
 */
package cn.seltador.ease.domain.model;

import java.io.Serializable;

public class SubCourse implements Serializable {
    private static final long serialVersionUID = -6140992025436595233L;
    public long id;
    public boolean locked;
    public boolean finished;
    public VoiceContent subCourse;
}
