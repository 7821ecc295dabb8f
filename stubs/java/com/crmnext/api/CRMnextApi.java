// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The service endpoint. The CRM's part runs in process and is shared by every instance.
 */
public class CRMnextApi {

	private static final ICRMnextApi BASIC = new InProcessCrm();

	public ICRMnextApi getBASIC() {
		return BASIC;
	}

	private static final class InProcessCrm implements ICRMnextApi {

		private final Map<String, Activity> activities = new ConcurrentHashMap<>();

		// New keys become call report ids, so they start from the clock to stay unique across restarts.
		private final AtomicLong nextKey = new AtomicLong(Instant.now().getEpochSecond());

		@Override
		public LoginResult login(String userName, String password) {
			if (userName == null || userName.isBlank() || password == null || password.isBlank()) {
				throw new IllegalArgumentException("CRMnext login refused: user name and password expected");
			}
			return new LoginResult(ObjectFactory.element("UserContext", UserContext.class, new UserContext(userName)));
		}

		@Override
		public ArrayOfSaveResult save(UserContext userContext, ArrayOfCRMnextObject objects, Boolean transactional) {
			if (userContext == null) {
				throw new IllegalStateException("CRMnext save refused: no user context");
			}
			ArrayOfSaveResult results = new ArrayOfSaveResult();
			for (Activity activity : objects.getCRMnextObject()) {
				String key = activity.getActivityKey() != null ? activity.getActivityKey().getValue()
						: String.valueOf(nextKey.getAndIncrement());
				activities.put(key, activity);
				results.getSaveResult().add(new SaveResult(ObjectFactory.element("ObjectKey", CRMnextObjectKey.class,
						new CRMnextObjectKey(ObjectFactory.element("ItemKey", String.class, key)))));
			}
			return results;
		}
	}
}
