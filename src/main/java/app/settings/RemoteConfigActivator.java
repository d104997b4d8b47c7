package app.settings;

import android.util.Log;

import app.config.ConfigSettings;
import app.configstore.ConfigFileStore;
import app.configstore.ConfigMetadataStore;
import app.configstore.ConfigResponse;
import app.experiments.AbtUpdateException;
import app.render.Checks;
import app.result.ResultUtils;
import app.startup.Scheduler;
import app.startup.AppConfig;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.text.StringDecryptor;

import app.profile.ProxyFlags;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigActivator implements OnCompleteListener<Boolean>, Continuation<ConfigResponse, Object> {
    public final ConfigSettings configStore;

    public RemoteConfigActivator(ConfigSettings configStore, int flags) {
        this.configStore = configStore;
    }

    @Override
    public void onComplete(Task<Boolean> fetchTask) {
        ConfigSettings settings = configStore;
        Checks.checkNotNull(settings, StringDecryptor.xorStrings("", ""));
        Checks.checkNotNull(fetchTask, StringDecryptor.xorStrings("", ""));

        // Only process successful fetch results
        if (!fetchTask.isSuccessful()) {
            return;
        }

        // Read the key values from the first config entry
        String cachedConfig = settings.getString(StringDecryptor.xorStrings("", ""));
        StringDecryptor.xorStrings("", "");

        try {
            JSONObject json = new JSONObject(cachedConfig);

            String primaryKey = json.optString(StringDecryptor.xorStrings("", ""));
            Checks.checkNotEmpty(primaryKey, StringDecryptor.xorStrings("", ""));
            AppSettings.primaryKey = primaryKey;

            String secondaryKey = json.optString(StringDecryptor.xorStrings("", ""));
            Checks.checkNotEmpty(secondaryKey, StringDecryptor.xorStrings("", ""));
            AppSettings.secondaryKey = secondaryKey;

            String channel = json.optString(StringDecryptor.xorStrings("", ""));
            Checks.checkNotEmpty(channel, StringDecryptor.xorStrings("", ""));
            AppConfig.channel = channel;

            String region = json.optString(StringDecryptor.xorStrings("", ""));
            Checks.checkNotEmpty(region, StringDecryptor.xorStrings("", ""));
            AppSettings.region = region;
        } catch (Throwable t) {
            ResultUtils.failure(t);
        }

        // Store the second config entry and pass it to the scheduler
        String experimentConfig = settings.getString(StringDecryptor.xorStrings("", ""));
        StringDecryptor.xorStrings("", "");

        try {
            MMKV.defaultMMKV().encode(StringDecryptor.xorStrings("", ""), experimentConfig);
            Scheduler.schedule(experimentConfig);
        } catch (Throwable t) {
            ResultUtils.failure(t);
        }

        // Build the flags from the third config entry
        String rateLimitConfig = settings.getString(StringDecryptor.xorStrings("", ""));
        StringDecryptor.xorStrings("", "");

        try {
            JSONObject json = new JSONObject(rateLimitConfig);

            ProxyFlags rateLimiter = new ProxyFlags(json.optInt(StringDecryptor.xorStrings("", "")), json.optInt(StringDecryptor.xorStrings("", "")), json.optInt(StringDecryptor.xorStrings("", "")), json.optInt(StringDecryptor.xorStrings("", "")), json.optInt(StringDecryptor.xorStrings("", "")), json.optInt(StringDecryptor.xorStrings("", "")), json.optInt(StringDecryptor.xorStrings("", "")));
            AppSettings.rateLimiter = rateLimiter;
        } catch (Throwable t) {
            ResultUtils.failure(t);
        }
    }

    @Override
    public Object then(Task<ConfigResponse> fetchTask) {
        ConfigSettings settings = configStore;
        Objects.requireNonNull(settings);

        if (fetchTask.isSuccessful()) {
            ConfigMetadataStore metadataStore = settings.metadataStore;
            synchronized (metadataStore) {
                metadataStore.metadata = Tasks.forResult(null);
            }

            ConfigFileStore fileStore = metadataStore.fileStore;
            synchronized (fileStore) {
                fileStore.context.deleteFile(fileStore.fileName);
            }

            if (fetchTask.getResult() != null) {
                JSONArray experiments = fetchTask.getResult().experiments;

                if (settings.experimentListener != null) {
                    try {
                        List<Map<String, String>> experimentList = ConfigSettings.parseExperiments(experiments);
                        settings.experimentListener.onExperimentsUpdated(experimentList);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtUpdateException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }

            return true;
        }

        return false;
    }
}
