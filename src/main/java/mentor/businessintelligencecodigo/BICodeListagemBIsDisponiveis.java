/*
 * Builds a tree of nodes, each carrying the BIs linked to it, and returns it as a single root map.
 * Node rows and BI-to-node rows are read as maps. The first node row becomes the root, and
 * estruturarLista nests every row under the node whose ID_NODO equals its ID_CHILD and stores its
 * BIs under BIS. limparLista then prunes branches with no BIs anywhere below them, and the result
 * wraps only the root, with its children under NODOS.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BICodeListagemBIsDisponiveis extends BaseBICode {

    public DataResultBI processData() throws ExceptionBuildBI {
        try {

//          Recupera parametros passados.
            getParams().getParameters().getParamsTodos();

            List<Map> dados = getDados();
            List bis = getRespositorioBis();

            // Taking the root out of the list keeps it from ever being matched as a child. With no
            // node rows, remove(0) throws, and the catch rethrows it as ExceptionBuildBI.
            Map root = dados.remove(0);

            dados = estruturarLista(dados, bis, root);
            root.put("NODOS", dados);
            // Pruning runs only after the whole tree is attached, because an entry can be judged
            // only once all its descendants are known. It edits the same list stored under NODOS,
            // so the root sees the pruned result.
            limparLista(dados);

//          Cria lista com dados.
            List temp2 = new ArrayList();
            temp2.add(root);
//          Cria resultado da BI para devolver ao mentor.
            DataResultBI res = new DataResultBI(temp2);
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

    /**
     * ID_CHILD holds the identifier of the parent node, as estruturarLista reads it. Sorting by
     * idChild then descricao decides which row comes first and becomes the root, and keeps
     * siblings in description order.
     */
    private List getDados() {
        Criteria c = criteria(Nodo.class);
        ProjectionList select = Projections.projectionList();
        select.add(Projections.alias(Projections.property("identificador"), "ID_NODO"));
        select.add(Projections.alias(Projections.property("descricao"), "DESCRICAO"));
        select.add(Projections.alias(Projections.property("idChild"), "ID_CHILD"));
        c.setProjection(select);
        c.addOrder(Order.asc("idChild"));
        c.addOrder(Order.asc("descricao"));
        c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return c.list();
    }

    /**
     * The join through nodos yields one row per BI and node pair, so a BI linked to several nodes
     * appears once for each, with that node's identifier under ID_NODO.
     */
    private List getRespositorioBis() {
        Criteria c = criteria(RepositorioBi.class);
        c.createAlias("nodos", "n");
        ProjectionList select = Projections.projectionList();
        select.add(Projections.alias(Projections.property("nomeBi"), "NOME_BI"));
        select.add(Projections.alias(Projections.property("descricao"), "DESCRICAO_BI"));
        select.add(Projections.alias(Projections.property("n.identificador"), "ID_NODO"));
        c.setProjection(select);
        c.addOrder(Order.asc("n.identificador"));
        c.addOrder(Order.asc("nomeBi"));
        c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return c.list();
    }

    /**
     * Each call scans the whole list for rows whose ID_CHILD equals the parent's ID_NODO and
     * recurses into each match. For example, with root 1, row A (ID_NODO 2, ID_CHILD 1) and row B
     * (ID_NODO 3, ID_CHILD 2), the root's call adds A, and the call for A adds B under A's NODOS.
     */
    private List estruturarLista(List<Map> dados, List bis, Map root) {
        Long idRoot = (Long) root.get("ID_NODO");

        List<Map> ret = new LinkedList<>();
        for (int i = 0; i < dados.size(); i++) {
            Map dado = dados.get(i);
            Long idChild = (Long) dado.get("ID_CHILD");
            Long idNodo = (Long) dado.get("ID_NODO");
            String descricao = (String) dado.get("DESCRICAO");
            List pesqBis = pesquisarBis(idNodo, bis);
            dado.put("BIS", pesqBis);
            if (pesqBis.size() > 0) {
                System.out.println("Bi's encontrados para " + descricao);
            }
            if ((idChild != null) && (idChild.longValue() == idRoot)) {
                ret.add(dado);
                estruturarLista(dados, bis, dado);
            }
        }
        root.put("NODOS", ret);
        return ret;
    }

    /**
     * An empty result means the node has no BIs, which limparLista treats the same as a missing
     * BIS entry.
     */
    private List pesquisarBis(Long idNodo, List<Map> bis) {
        List<Map> ret = new LinkedList<>();
        for (int i = 0; i < bis.size(); i++) {
            Map dado = bis.get(i);
            Long idNodoBi = (Long) dado.get("ID_NODO");
            if (idNodo.equals(idNodoBi)) {
                ret.add(dado);
            }
        }
        return ret;
    }

    /**
     * A null list returns false. The method returns true when any entry, or anything below it,
     * has BIs. Entries with no BIs in themselves or below them are removed from the list.
     */
    private boolean limparLista(List<Map> dados) {
        if (dados == null) {
            return false;
        }
        boolean possuiBis = false;
        for (int i = 0; i < dados.size(); i++) {
            Map dado = dados.get(i);
            List childreen = (List) dado.get("NODOS");
            List bis = (List) dado.get("BIS");

            boolean ret = limparLista(childreen);
            if (ret) {
                possuiBis = true;
            } else if ((bis != null) && (bis.size() > 0)) {
                possuiBis = true;
            } else {
                dados.remove(i);
                // Stepping back after a removal keeps the entry that shifted into index i from
                // being skipped.
                i--;
            }
        }
        return possuiBis;
    }
}
