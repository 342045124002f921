/*
 * Node payload for the BI run tree. Each of the four constructors stores one kind of content (a
 * filter node, an output format, an additional data item or a plain structural label) and records
 * which kind in tipoNodeTree. toString and the ehNodo* tests branch on that tag, so the tag and
 * the filled field must agree.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

public class BIPlayTreeNode {

    /**
     * Tag values kept in tipoNodeTree; each constructor sets exactly one of them.
     */
    public static final short NODE_TREE_TYPE_DADO_ADICIONAL = 0;
    public static final short NODE_TREE_TYPE_WHERE_NODE = 1;
    public static final short NODE_TREE_TYPE_FORMATO_SAIDA = 2;
    public static final short NODE_TREE_TYPE_ESTRUTURA = 3;

    private WhereNodeBI whereNodeBI;
    private DadoAdicionalBI dadoAdicional;
    private BusinessIntelligenceFormGer formatoSaida;
    /**
     * Boxed Short: every comparison with the constants below unboxes it, so it must not be null
     * when toString or an ehNodo* method runs.
     */
    private Short tipoNodeTree;
    private String descricao;

    public BIPlayTreeNode(WhereNodeBI c) {
        this.whereNodeBI = c;
        this.tipoNodeTree = BIPlayTreeNode.NODE_TREE_TYPE_WHERE_NODE;
    }

    public BIPlayTreeNode(BusinessIntelligenceFormGer c) {
        this.formatoSaida = c;
        this.tipoNodeTree = BIPlayTreeNode.NODE_TREE_TYPE_FORMATO_SAIDA;
    }

    public BIPlayTreeNode(DadoAdicionalBI c) {
        this.dadoAdicional = c;
        this.tipoNodeTree = BIPlayTreeNode.NODE_TREE_TYPE_DADO_ADICIONAL;
    }

    public BIPlayTreeNode(String c) {
        this.descricao = c;
        this.tipoNodeTree = BIPlayTreeNode.NODE_TREE_TYPE_ESTRUTURA;
    }

    public WhereNodeBI getBIPlayNodeWhere() {
        return whereNodeBI;
    }

    /**
     * The setters change only the payload, never tipoNodeTree, so replacing content with another
     * kind needs setTipoNodeTree as well.
     */
    public void setBIPlayNodeWhere(WhereNodeBI whereNodeBI) {
        this.whereNodeBI = whereNodeBI;
    }

    public DadoAdicionalBI getBINodeDadoAdicional() {
        return dadoAdicional;
    }

    public void setDadoAdicional(DadoAdicionalBI dadoAdicional) {
        this.dadoAdicional = dadoAdicional;
    }

    public BusinessIntelligenceFormGer getFormatoSaida() {
        return formatoSaida;
    }

    public void setFormatoSaida(BusinessIntelligenceFormGer formatoSaida) {
        this.formatoSaida = formatoSaida;
    }

    public Short getTipoNodeTree() {
        return tipoNodeTree;
    }

    public void setTipoNodeTree(Short tipoNodeTree) {
        this.tipoNodeTree = tipoNodeTree;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Picks the label by tag. A structural node shows its description. Filter and additional-data
     * nodes show their payload if it is present. A format node shows the format of its
     * BusinessIntelligenceFormGer, which must be non-null along with that format. Any other case,
     * such as a filter node with a null payload, yields "Nao definido".
     */
    @Override
    public String toString() {
        if (getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_ESTRUTURA) {
            return getDescricao();
        } else if (getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_WHERE_NODE && getBIPlayNodeWhere() != null) {
            return getBIPlayNodeWhere().toString();
        } else if (getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_DADO_ADICIONAL && getBINodeDadoAdicional() != null) {
            return getBINodeDadoAdicional().toString();
        } else if (getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_FORMATO_SAIDA) {
            return getFormatoSaida().getFormatoGeracaoBI().toString();
        }
        return "Nao definido";
    }

    /**
     * The four ehNodo* checks compare only the tag, not whether the matching payload is set.
     */
    public boolean ehNodoEstrutura() {
        return getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_ESTRUTURA;
    }

    public boolean ehNodoFormato() {
        return getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_FORMATO_SAIDA;
    }

    public boolean ehNodoDadosAdicionais() {
        return getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_DADO_ADICIONAL;
    }
    
    public boolean ehNodoObjetos() {
        return getTipoNodeTree() == BIPlayTreeNode.NODE_TREE_TYPE_WHERE_NODE;
    }


}
