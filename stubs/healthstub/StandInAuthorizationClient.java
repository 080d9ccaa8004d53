// Stand-in for Google Identity's AuthorizationClient (play-services-auth) where Play services are
// absent (Robolectric runs, tests): it grants an access token for exactly the scopes asked, with no
// consent screen. FitbitClient uses it only when the Health API base URL is overridden.
package healthstub;

import android.content.Intent;
import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInAuthorizationClient implements AuthorizationClient {

    /** Tokens granted and not cleared or revoked, with their scopes; shared by all instances. */
    private static final Map<String, List<String>> GRANTED =
            Collections.synchronizedMap(new LinkedHashMap<>());

    /** Scopes of the last request, granted again by {@link #getAuthorizationResultFromIntent}. */
    private volatile List<String> lastScopes = Collections.emptyList();

    /** Whether [token] was granted here and is still in force. */
    public static boolean isGranted(String token) {
        return token != null && GRANTED.containsKey(token);
    }

    @Override
    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        List<String> scopes = new ArrayList<>();
        for (Scope scope : request.getRequestedScopes()) {
            scopes.add(scope.getScopeUri());
        }
        lastScopes = scopes;
        return Tasks.forResult(grant(scopes));
    }

    @Override
    public AuthorizationResult getAuthorizationResultFromIntent(Intent intent) {
        // No consent screen is ever started, so there is no intent to read: grant as asked last.
        return grant(lastScopes);
    }

    @Override
    public Task<Void> revokeAccess(RevokeAccessRequest request) {
        GRANTED.clear();
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> clearToken(ClearTokenRequest request) {
        GRANTED.remove(request.getToken());
        return Tasks.forResult(null);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public ApiKey getApiKey() {
        throw new UnsupportedOperationException("the sign-in stand-in has no Play services connection");
    }

    private static AuthorizationResult grant(List<String> scopes) {
        String token = "standin-" + UUID.randomUUID();
        GRANTED.put(token, new ArrayList<>(scopes));
        return new AuthorizationResult(null, token, null, new ArrayList<>(scopes), null, null);
    }
}
