/*
 * Plain holder for a tag group's id, name, code and list of tags, with no DTO conversion and no
 * session. The tags list is stored and returned as the same reference, so changes a caller makes
 * to it show through getTags and getTagList.
 */
package app.entity;

import java.util.List;

/**
 * 标签组实体
 */
public class TagGroup {

    /** 基本信息: ID */
    public Long id;
    /** 基本信息: 名称 */
    public String name;
    /** 基本信息: 编码 */
    public String code;
    /** 基本信息: 标签 */
    public List<String> tags;

    public TagGroup() {}
    /**
     * Stores the list reference as given, so a null tags list stays null.
     */
    public TagGroup(Long id, String name, String code, List<String> tags) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.tags = tags;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getCode() {
        return code;
    }

    /**
     * The Value getters, getTagList and the Raw setters read and write the same fields as the
     * plain accessors.
     */
    public Long getIdValue() {
        return id;
    }
    public List<String> getTagList() {
        return tags;
    }
    public String getCodeValue() {
        return code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public void setIdRaw(Long id) {
        this.id = id;
    }
    public void setNameRaw(String name) {
        this.name = name;
    }
    public void setTagsRaw(List<String> tags) {
        this.tags = tags;
    }
    public void setCodeRaw(String code) {
        this.code = code;
    }
}
