// Stand-in for the support library's RemoteInput and Builder, over android.app.RemoteInput.
package android.support.v4.app;

public class RemoteInput {
    final android.app.RemoteInput input;

    RemoteInput(android.app.RemoteInput input) {
        this.input = input;
    }

    public static android.os.Bundle getResultsFromIntent(android.content.Intent intent) {
        // Framework only, unlike the library, which also reads results on older platforms.
        return android.app.RemoteInput.getResultsFromIntent(intent);
    }

    public static class Builder {
        private final android.app.RemoteInput.Builder builder;

        public Builder(String resultKey) {
            builder = new android.app.RemoteInput.Builder(resultKey);
        }

        public Builder setLabel(CharSequence label) {
            builder.setLabel(label);
            return this;
        }

        public RemoteInput build() {
            return new RemoteInput(builder.build());
        }
    }
}
