/*
 * Reads a geometry object whose "coordinates" hold nested arrays and a "type" string, keeping only
 * the first inner array of points, and writes both fields back to JSON.
 */
package com.rennolia.client.pojo.check_place;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Loc {

    private ArrayList<ArrayList<ArrayList<Double>>> coordinates;

    public void setCoordinates (ArrayList<ArrayList<ArrayList<Double>>> coordinates){
        this.coordinates = coordinates;
    }
    public ArrayList<ArrayList<ArrayList<Double>>> getCoordinates (){
        return coordinates;
    }

    private String type;

    public void setType (String type){
        this.type = type;
    }
    public String getType (){
        return type;
    }


    /**
     * Any exception inside the try is swallowed and leaves coordinates and type null. Points are
     * appended only after the whole array is read, so one bad point adds none. Without a
     * "coordinates" array it returns before "type" is read.
     */
    public Loc(JSONObject jsonObject){
        if(jsonObject == null)
            return;

        try {
            if(jsonObject.optJSONArray("coordinates") == null)
                return;

            ArrayList<ArrayList<ArrayList<Double>>> points = new ArrayList<>();
            // Only the first inner array is read; if it is absent, jsonArray is null and the loop
            // throws into the empty catch.
            JSONArray jsonArray = jsonObject.optJSONArray("coordinates").optJSONArray(0);
            for(int i = 0; i < jsonArray.length(); i++){
                ArrayList<Double> point = new ArrayList<>();

                // Takes indexes 0 to 2 of each point, and a missing index yields NaN from
                // optDouble, so [1,2] becomes [1.0, 2.0, NaN].
                for(int j = 0; j <= 2; j++){
                    point.add(jsonArray.getJSONArray(i).optDouble(j));
                }
                // Each point gets its own one-element list, so [[[1,2],[3,4]]] is stored as
                // [[[1,2,NaN]],[[3,4,NaN]]].
                ArrayList<ArrayList<Double>> wrappedPoint = new ArrayList<>();
                wrappedPoint.add(point);
                points.add(wrappedPoint);
            }

            if(coordinates == null)
                coordinates = new ArrayList<>();
            coordinates.addAll(points);
            type = jsonObject.optString("type");
        }catch (Exception e){

        }



    }

    public JSONObject toJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("coordinates",coordinates);
            jsonObject.put("type",type);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return jsonObject;

    }

}
