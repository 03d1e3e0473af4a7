/*
 * Builds one Schema per message class and caches it. schemaFor checks the cache; on a miss it
 * validates the class and asks the factory's delegate for MessageInfo. It then picks a schema from
 * three facts: message-set wire format, lite versus full runtime, and whether syntax is 1. Results
 * go in with putIfAbsent, so concurrent callers share one instance. schemaForObject routes through
 * a message's runtime class.
 */
package app.proto;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    public final MessageInfoFactory factory;

    public final ConcurrentHashMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap<>();

    public SchemaRegistry() {
        factory = new MessageInfoFactory();
    }

    public final <T> Schema<T> schemaFor(Class<T> messageType) {
        // A null class fails at once with a NullPointerException naming messageType.
        Objects.requireNonNull(messageType, "messageType");
        @SuppressWarnings("unchecked")
        Schema<T> schema = (Schema<T>) schemaCache.get(messageType);
        if (schema == null) {
            // A class that does not extend GeneratedMessageLite passes only if
            // SchemaUtil.generatedMessageClass is null or is a supertype of it.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                Class<?> generatedMessageClass = SchemaUtil.generatedMessageClass;
                if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageInfo messageInfo = factory.delegate.messageInfoFor(messageType);
            // Message-set messages get a MessageSetSchema; the unknown-field and extension schemas
            // it uses are chosen by lite versus full runtime.
            if (messageInfo.isMessageSetWireFormat()) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    schema = new MessageSetSchema<>(
                            SchemaUtil.unknownFieldSetLiteSchema,
                            ExtensionSchemas.lite,
                            messageInfo.getDefaultInstance());
                } else {
                    ExtensionSchema fullExtensionSchema = ExtensionSchemas.full;
                    // ExtensionSchemas.full can be null, and then every full-runtime message-set
                    // class fails here instead of getting a schema.
                    if (fullExtensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSetSchema<>(
                            SchemaUtil.proto2UnknownFieldSetSchema,
                            fullExtensionSchema,
                            messageInfo.getDefaultInstance());
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                // Only syntax 1 gets an extension schema.
                if (messageInfo.getSyntax() == 1) {
                    schema = MessageSchema.newSchema(
                            messageInfo,
                            NewInstanceSchemas.lite,
                            ListFieldSchema.LITE_INSTANCE,
                            SchemaUtil.unknownFieldSetLiteSchema,
                            ExtensionSchemas.lite,
                            MapFieldSchemas.lite);
                } else {
                    schema = MessageSchema.newSchema(
                            messageInfo,
                            NewInstanceSchemas.lite,
                            ListFieldSchema.LITE_INSTANCE,
                            SchemaUtil.unknownFieldSetLiteSchema,
                            /* extensionSchema= */ null,
                            MapFieldSchemas.lite);
                }
            } else if (messageInfo.getSyntax() == 1) {
                ExtensionSchema fullExtensionSchema = ExtensionSchemas.full;
                if (fullExtensionSchema == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = MessageSchema.newSchema(
                        messageInfo,
                        NewInstanceSchemas.full,
                        ListFieldSchema.FULL_INSTANCE,
                        SchemaUtil.proto2UnknownFieldSetSchema,
                        fullExtensionSchema,
                        MapFieldSchemas.full);
            } else {
                // Full messages whose syntax is not 1 use the proto3 unknown-field schema, while
                // the full syntax-1 branch above uses the proto2 one.
                schema = MessageSchema.newSchema(
                        messageInfo,
                        NewInstanceSchemas.full,
                        ListFieldSchema.FULL_INSTANCE,
                        SchemaUtil.proto3UnknownFieldSetSchema,
                        /* extensionSchema= */ null,
                        MapFieldSchemas.full);
            }
            // On a miss, two threads can both build a schema. putIfAbsent keeps whichever was
            // stored first, and the other thread returns that one instead of its own.
            @SuppressWarnings("unchecked")
            Schema<T> previous = (Schema<T>) schemaCache.putIfAbsent(messageType, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }

    public final <T> Schema<T> schemaForObject(T message) {
        @SuppressWarnings("unchecked")
        Class<T> messageType = (Class<T>) message.getClass();
        return schemaFor(messageType);
    }
}
