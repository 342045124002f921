/*
 * Runs a Hibernate Criteria over the class named by classe, adding each given Criterion. It then
 * turns every distinct root entity into either a positional array or a keyed map by walking the
 * ItemExportacaoImportacao tree with reflection. caminho joins path parts with dots, and valor
 * reads a dotted getter path. Every value, including those of nested entities, is read from the
 * same root object.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * The records of an export model: the objects of the model's class that pass the restrictions
 * (Hibernate criteria), each read as its model describes. As a row (Object[]) the values come in
 * the model's tree order: the conditions' fields first, then the fields, an entity's conditions
 * and fields nested in its place; as a map (for the spreadsheet), each value is keyed "0" plus the
 * field's path and attribute, or "1" plus the entity's attribute and the condition's path and
 * attribute.
 */
class UtilCriteriaExpImp {

    /**
     * whereNodes may be null; otherwise every element must be a Criterion, or the cast fails. A
     * null useHashMap counts as false. If the class name cannot be loaded, ClassNotFoundException
     * goes to the caller.
     */
    List exportarDadosHashMap(String classe, List whereNodes, ItemExportacaoImportacao item, Boolean useHashMap) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(Class.forName(classe));
        if (whereNodes != null) {
            for (Object o : whereNodes) {
                c.add((Criterion) o);
            }
        }
        // Joins in the criteria can repeat a root entity once per joined row. DISTINCT_ROOT_ENTITY
        // collapses those repeats, so each object is exported once.
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        List ret = new ArrayList();
        for (Object obj : c.list()) {
            if (Boolean.TRUE.equals(useHashMap)) {
                HashMap<String, Object> h = new HashMap<>();
                putMapa(h, obj, item);
                ret.add(h);
            } else {
                List valores = new ArrayList();
                // The conditions come first, with an empty base, so their paths are read from the
                // root as they stand. The fields follow in model order.
                putCondicoes(valores, obj, "", item.getWhereExpImp());
                putCampos(valores, obj, item.getItemExpImp());
                ret.add(valores.toArray());
            }
        }
        return ret;
    }

    private void putCampos(List valores, Object raiz, List<ItemExportacaoImportacao> itens) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (ItemExportacaoImportacao it : itens) {
            short tipo = it.getTipoAcaoRegistro();
            // Only tipoAcaoRegistro 0, 1 and 3 produce values. An item of any other type is
            // skipped together with all of its children.
            if (tipo != 0 && tipo != 1 && tipo != 3) {
                continue;
            }
            // An entity adds no value of its own. Its conditions, based at its path, and then its
            // children take its place. The children are read from the same root, so each child's
            // fullPathAtributo must hold the full path from the root.
            if (it.getIsEntity() != null && it.getIsEntity() == 1) {
                putCondicoes(valores, raiz, caminho(it.getFullPathAtributo(), it.getAtributo()), it.getWhereExpImp());
                putCampos(valores, raiz, it.getItemExpImp());
            } else {
                valores.add(valor(raiz, caminho(it.getFullPathAtributo(), it.getAtributo())));
            }
        }
    }

    private void putCondicoes(List valores, Object raiz, String base, List<WhereExpImp> condicoes) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (WhereExpImp w : condicoes) {
            // Groups (opcao 0 and 1) add nothing themselves and recurse into their children; each
            // leaf adds one value. Example: base "cliente", path "pessoa" and attribute "nome"
            // read cliente.pessoa.nome.
            if (w.getOpcao() == 0 || w.getOpcao() == 1) {
                putCondicoes(valores, raiz, base, w.getFilhos());
            } else {
                valores.add(valor(raiz, caminho(base, caminho(w.getFullPathAtributo(), w.getAtributo()))));
            }
        }
    }

    private void putMapa(HashMap<String, Object> h, Object raiz, ItemExportacaoImportacao item) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (ItemExportacaoImportacao it : item.getItemExpImp()) {
            // Unlike putCampos, this skips only type 2, so the map can hold values of types that
            // the row form leaves out.
            if (it.getTipoAcaoRegistro() == 2) {
                continue;
            }
            String caminho = caminho(it.getFullPathAtributo(), it.getAtributo());
            // A null isEntity counts as a plain field. Example: path "cliente" and atributo "nome"
            // give the key "0cliente.nome" and read cliente.nome.
            if (it.getIsEntity() == null || it.getIsEntity() != 1) {
                h.put("0" + it.getFullPathAtributo() + "." + it.getAtributo(), valor(raiz, caminho));
            }
            // Conditions are collected for every item, whether entity or plain field. Then the
            // item's children are walked from the same root.
            putMapaCondicoes(h, raiz, it, caminho, it.getWhereExpImp());
            putMapa(h, raiz, it);
        }
    }

    private void putMapaCondicoes(HashMap<String, Object> h, Object raiz, ItemExportacaoImportacao it, String base, List<WhereExpImp> condicoes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (WhereExpImp w : condicoes) {
            // Only leaf conditions mapped to a spreadsheet column (nrColunaExcel above 0) get an
            // entry. Every condition, mapped or not, still recurses into its children below.
            if (w.getOpcao() != 0 && w.getOpcao() != 1 && w.getNrColunaExcel() != null && w.getNrColunaExcel() > 0) {
                // Example: item atributo "cliente", path "pessoa" and attribute "nome" give the
                // key "1cliente.pessoa.nome". With an empty path the key becomes "1cliente.nome".
                String chave = w.getFullPathAtributo() != null && !w.getFullPathAtributo().isEmpty()
                        ? it.getAtributo() + "." + w.getFullPathAtributo() + "." + w.getAtributo()
                        : it.getAtributo() + w.getFullPathAtributo() + "." + w.getAtributo();
                h.put("1" + chave, valor(raiz, caminho(base, caminho(w.getFullPathAtributo(), w.getAtributo()))));
            }
            putMapaCondicoes(h, raiz, it, base, w.getFilhos());
        }
    }

    /**
     * Null or empty parts are dropped, so no leading, trailing or doubled dot appears. For
     * example, ("", "nome") gives "nome" and ("cliente", null) gives "cliente".
     */
    private static String caminho(String inicio, String fim) {
        if (inicio == null || inicio.isEmpty()) {
            return fim;
        }
        return fim == null || fim.isEmpty() ? inicio : inicio + "." + fim;
    }

    private static Object valor(Object raiz, String caminho) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // An empty or null path returns the root itself. Otherwise ToolReflections follows the
        // dotted getter path from the root.
        return caminho == null || caminho.isEmpty() ? raiz : ToolReflections.getFieldValueFromGetMethod(caminho, raiz);
    }
}
