package mentorcore.database.mentor;

import java.util.HashMap;

import org.hibernate.transform.AliasedTupleSubsetResultTransformer;

/**
 * The rows of a native SQL query as maps keyed by their column labels in upper case, as the code
 * and the report designs that read them name the keys. PostgreSQL gives the unquoted labels in
 * lower case, so AliasToEntityMapResultTransformer would key "valor" what they read as "VALOR".
 */
public class AliasToUpperCaseMapResultTransformer extends AliasedTupleSubsetResultTransformer {

    public static final AliasToUpperCaseMapResultTransformer INSTANCE = new AliasToUpperCaseMapResultTransformer();

    @Override
    public Object transformTuple(Object[] tuple, String[] aliases) {
        HashMap result = new HashMap(tuple.length);
        for (int i = 0; i < tuple.length; i++) {
            if (aliases[i] != null) {
                result.put(aliases[i].toUpperCase(), tuple[i]);
            }
        }
        return result;
    }

    @Override
    public boolean isTransformedValueATupleElement(String[] aliases, int tupleLength) {
        return false;
    }
}
