/*
 * Wraps either a name or a string array together with a selection flag for one list item. The
 * static lists belong to the class, not to any instance: callers fill and read them as one
 * process-wide store of question columns and random picks.
 */
package com.miraren.dotnetquiz.util;

import java.util.ArrayList;

public class ItemBean {
	
    /**
     * Starts false for every new instance, since neither constructor sets it.
     */
    private boolean selected;
    private String name;
    private String[] listarr;
    // Arraylist to store Values for each List View
    public static ArrayList<String> _sno = new ArrayList<String>();
	public static ArrayList<String> _que = new ArrayList<String>();
	public static ArrayList<String> _ans = new ArrayList<String>();
	public static ArrayList<String> _topic = new ArrayList<String>();
	public static ArrayList<String> _subtopic = new ArrayList<String>();
	/**
	 * Holds Integer values, unlike the String lists around it.
	 */
	public static ArrayList<Integer> randomList = new ArrayList<Integer>();
	public static ArrayList<String> random_topic = new ArrayList<String>();
	public static ArrayList<String> random_subtopic = new ArrayList<String>();
	public static ArrayList<String> random_question = new ArrayList<String>();
	public static ArrayList<String> random_answer = new ArrayList<String>();
	public static ArrayList<String> random_quesno = new ArrayList<String>();
	public static ArrayList<String> QuesNolist = new ArrayList<String>();

    /**
     * Leaves listarr null, so getArr on an instance built here throws NullPointerException.
     */
    public ItemBean(String name) {
        this.name = name;
    }  

    public ItemBean(String[] listarr) {
    	this.listarr = listarr;
    }  
    
    /**
     * Throws ArrayIndexOutOfBoundsException when pos is negative or not less than the array
     * length.
     */
    public String getArr(int pos) {
        return listarr[pos];
    }  
    
    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
   
}
