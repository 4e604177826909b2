package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * One option of the industry template filters: an industry (id and name) or a preset label size
 * (the size text as id and name, with its width and height).
 */
public class IndustryOptionEntity {
    private String id;
    private String name;
    private String width;
    private String height;

    public static IndustryOptionEntity create(String id, String name) {
        return create(id, name, "", "");
    }

    public static IndustryOptionEntity create(String id, String name, String width, String height) {
        IndustryOptionEntity entity = new IndustryOptionEntity();
        entity.id = id;
        entity.name = name;
        entity.width = width;
        entity.height = height;
        return entity;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
