package json

/**
 * A request body built key by key; Gson writes it as a JSON object.
 */
class JsonBody : LinkedHashMap<String, Any?>()
