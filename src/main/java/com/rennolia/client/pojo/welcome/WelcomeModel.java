/*
 * Holds a title, description, icon and id, filled either from three strings or from a JSON object,
 * and converts them back into a JSON object.
 */
package com.rennolia.client.pojo.welcome;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeModel {
    private String Title;
    private String Description;
    private String icon;
    private String _id;
    /**
     * _id stays null here, so toJsonObject on such an object produces no "_id" key.
     */
    public WelcomeModel(String title, String description, String icon) {
        Title = title;
        Description = description;
        this.icon = icon;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getId() {
        return _id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * A null object leaves all four fields null, the same result as the string constructor given
     * nulls with no id.
     */
    public WelcomeModel(JSONObject jsonObject)
    {
        if(jsonObject==null)
            return;
        _id=jsonObject.optString("_id");
        // The keys "Title" and "Description" are capitalized while "icon" and "_id" are not. Key
        // lookup is case-sensitive, so the incoming JSON must match exactly or the field reads as
        // an empty string.
        Description=jsonObject.optString("Description");
        icon=jsonObject.optString("icon");
        Title=jsonObject.optString("Title");
    }

    public JSONObject toJsonObject()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("_id",_id);
            jsonObject.put("Description",Description);
            jsonObject.put("icon",icon);
            jsonObject.put("Title",Title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
