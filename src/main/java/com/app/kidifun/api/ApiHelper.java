/*
 * Builds a Retrofit-backed ApiService. The base URL can be overridden by a system property, JSON
 * dates are parsed through Utils.stringToDate, and in debug mode full request and response bodies
 * are logged. A new Gson, client and Retrofit are created on every call, so callers that keep the
 * returned service avoid rebuilding them.
 */
package com.app.kidifun.api;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {

	public static ApiService getService(String baseUrl) {
		// System.getProperty returns the second argument when kidifun.server is unset, so the
		// parameter only acts as a default.
		baseUrl = System.getProperty("kidifun.server", baseUrl);

		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
			@Override
			public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				return Utils.stringToDate(json.getAsString());
			}
		});
		// setLenient makes Gson accept slightly malformed JSON instead of throwing.
		Gson gson = builder.setLenient().create();


		Retrofit retrofit;

		if(KidiFunApplication.getInstance().isDebugMod()){
			HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
			interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			httpClient.addInterceptor(interceptor);
			 retrofit = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create(gson))
					.client(httpClient.build())
					.build();
		}else{
			 // With no client set, Retrofit creates its own default OkHttpClient, so nothing is
			 // logged.
			 retrofit = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create(gson))
					.build();
		}

		return retrofit.create(ApiService.class);
	}




}
