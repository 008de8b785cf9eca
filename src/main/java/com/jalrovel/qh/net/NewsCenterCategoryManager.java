/*
 * Builds the list of news categories in two passes. Gson first reads the body into raw
 * NewsCenterCategory objects whose title and url are Base64 text. addAliasForCategory then decodes
 * both as UTF-8, attaches a Chinese display alias for six currency codes and numbers the
 * categories in order. An empty body, a JSON syntax error or a decoding failure leaves the result
 * null.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class NewsCenterCategoryManager extends AbstractWebManager<ArrayList<NewsCenterCategory>>{

	public NewsCenterCategoryManager(Context context){
		super(context);
	}
	/**
	 * Creates new category objects instead of changing the parsed ones, and any title outside the
	 * six codes falls back to tempCategory.getT() as its alias. Ids follow list order, so three
	 * categories get ids 100, 101 and 102.
	 */
	private ArrayList<NewsCenterCategory> addAliasForCategory(ArrayList<NewsCenterCategory> result) throws UnsupportedEncodingException{
		ArrayList<NewsCenterCategory> finalCategoryList=new ArrayList<NewsCenterCategory>();
		// ids of the server categories start at 100
		int index=100;
		for (NewsCenterCategory category : result) {
			String title=new String(Base64.decode(category.getT()), "UTF-8");
			String url=new String(Base64.decode(category.getUrl()), "UTF-8");
			
			NewsCenterCategory  tempCategory=new  NewsCenterCategory(title, url);
			// Matching is exact and case-sensitive, so "USD" takes the fallback branch.
			if (title.equals("usd")) {
				tempCategory.setAlias("美元");
			} else if (title.equals("eur")) {
				tempCategory.setAlias("欧元");
			} else if (title.equals("jpy")) {
				tempCategory.setAlias("日元");
			} else if (title.equals("cny")) {
				tempCategory.setAlias("人民币");
			} else if (title.equals("aud")) {
				tempCategory.setAlias("澳元");
			} else if (title.equals("chf")) {
				tempCategory.setAlias("瑞郎");
			} else {
				tempCategory.setAlias(tempCategory.getT());		
			}
			tempCategory.setId(index);
			finalCategoryList.add(tempCategory);
			index++;
		}
		
		return finalCategoryList;
		
	}
	
	@Override
	protected ArrayList<NewsCenterCategory> paserJson(String content) {
		ArrayList<NewsCenterCategory> finalCategoryList=null;
		if (TextUtils.isEmpty(content)) {
		
		}else {
			try {

				Gson g = new Gson();
				Type t = new TypeToken<ArrayList<NewsCenterCategory>>() {
				}.getType();
				ArrayList<NewsCenterCategory> result;
				result=g.fromJson(content, t);
				if (result != null) {
					finalCategoryList=addAliasForCategory(result);
				}
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				String str=e.toString()+"\r\n"+"  ====>>json解析出错";
				com.jalrovel.qh.utils.Log.e("NewsCenterListManager", str);
			}
			
		}
		return finalCategoryList;
	
	}
	
}
