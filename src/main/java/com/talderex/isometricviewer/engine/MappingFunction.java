/*
 * java.util.function.Function that adapts one source object chosen by kind. Kinds 0 to 2 call the
 * source's invoke and cast the result. Kind 3 passes the source and the argument to z23.a. Any
 * other kind rebuilds an AutoValueBuilder with the argument swapped into its provider data.
 */
package com.talderex.isometricviewer.engine;

import app.actions.UiActionFunction;
import app.dispatch6.LambdaDispatcher;
import app.dispatch6.Logger2;
import report.AutoValueBuilder;
import report.AutoValueEditor;
import report.ValueBuilder;
import report.ValueData;
import report.ValueMeta;
import report.ValueOptions;
import report.ValueParts;
import report.ValueProvider;
import report.ValueProviderEditor;
import report.ValueRef;
import strings.StringFormat;
import yads.z23;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;
    public final Object source;

    public MappingFunction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return (List) ((UiActionFunction) this.source).invoke(obj);
            case 1:
                return (boolean[]) ((SceneSetupAction2) this.source).invoke(obj);
            case 2:
                return (ReentrantLock) ((LockInvoker) this.source).invoke(obj);
            case 3:
                return z23.a((LambdaDispatcher) this.source, obj);
            // Copies the builder's provider data into a new ValueData. Items, parts, meta, options
            // and binaries are kept, but the incoming ValueBuilder goes into the fourth slot. A
            // new provider and a new builder are then built from editors of the originals.
            default: {
                AutoValueBuilder aDBuilder = (AutoValueBuilder) this.source;
                ValueBuilder schemaBuilder = (ValueBuilder) obj;
                AutoValueEditor editor = aDBuilder.toEditor();
                ValueProvider schemaCopyBuilder = aDBuilder.provider;
                ValueProviderEditor providerEditor = schemaCopyBuilder.toEditor();
                // Assumes the provider is a ValueRef; any other provider type fails the cast.
                ValueData data = (ValueData) ((ValueRef) schemaCopyBuilder).data;
                List list2 = data.items;
                ValueParts str2 = data.parts;
                ValueMeta str3 = data.meta;
                ValueOptions bool = data.options;
                List list3 = data.binaries;
                AutoValueBuilder result;
                // binaries is required. When it is null, the method logs the missing property and
                // returns null instead of a builder, so callers must handle a null result.
                if (list3 == null) {
                    StringBuilder sb = new StringBuilder();
                    if (list3 == null) {
                        sb.append(" binaries");
                    }
                    Logger2.error(StringFormat.concat("Missing required properties:", sb));
                    result = null;
                } else {
                    providerEditor.data = new ValueData(list2, str2, str3, schemaBuilder, bool, list3);
                    editor.provider = providerEditor.build();
                    result = editor.build();
                }
                return result;
            }
        }
    }
}
