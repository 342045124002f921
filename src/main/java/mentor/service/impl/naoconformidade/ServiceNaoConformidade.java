package mentor.service.impl.naoconformidade;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The codes of the non-conformities, of six digits: group, element and non-conformity, two each. A
 * group is coded GG0000 and an element GGEE00. The same rules serve the objective evidences.
 */
public class ServiceNaoConformidade extends Service {

    public Object findGrupo(CoreRequestContext request) {
        return porCodigo("NaoConformidade", (String) request.getAttribute("grupo"));
    }

    public String findMaxNaoConfor(CoreRequestContext request) {
        return ultimoPar("NaoConformidade", (String) request.getAttribute("grupo"));
    }

    public String completaNaoConformidade(CoreRequestContext request) {
        return ultimoPar("NaoConformidade", (String) request.getAttribute("grupo"));
    }

    public String completaElementoNaoConformidade(CoreRequestContext request) {
        return ultimoElemento("NaoConformidade", (String) request.getAttribute("grupo"));
    }

    public Object findMaxGrupo() {
        return CoreBdUtil.getInstance().getSession().createQuery("from NaoConformidade n order by n.codigo desc").setMaxResults(1).uniqueResult();
    }

    public static Object porCodigo(String entidade, String codigo) {
        return CoreBdUtil.getInstance().getSession().createQuery("from " + entidade + " n where n.codigo = :codigo")
                .setString("codigo", codigo).setMaxResults(1).uniqueResult();
    }

    /**
     * The highest last pair of the codes of the element GGEE, "0" when it has none.
     */
    public static String ultimoPar(String entidade, String elemento) {
        String max = maxCodigo(entidade, elemento);
        return max == null ? "0" : max.substring(4, 6);
    }

    /**
     * The element and last pair (EENN) of the highest code of the group GG, "0" when it has none.
     */
    public static String ultimoElemento(String entidade, String grupo) {
        String max = maxCodigo(entidade, grupo);
        return max == null ? "0" : max.substring(2, 6);
    }

    private static String maxCodigo(String entidade, String prefixo) {
        return (String) CoreBdUtil.getInstance().getSession().createQuery("select max(n.codigo) from " + entidade + " n where n.codigo like :prefixo")
                .setString("prefixo", prefixo + "%").uniqueResult();
    }

    /**
     * The groups (GG0000), the elements of a group (GGEE00) or the non-conformities of an element
     * (GGEENN, NN not 00), by code.
     */
    public static List niveis(String entidade, String prefixo) {
        String filtro;
        if (prefixo == null) {
            filtro = "n.codigo like '__0000'";
        } else if (prefixo.length() == 2) {
            filtro = "n.codigo like :prefixo and n.codigo like '____00' and n.codigo not like '__0000'";
        } else {
            filtro = "n.codigo like :prefixo and n.codigo not like '____00'";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from " + entidade + " n where " + filtro + " order by n.codigo");
        if (prefixo != null) {
            q.setString("prefixo", prefixo + "%");
        }
        return q.list();
    }
}
