/*
 * Wraps a menu tree entry that is one of three kinds: a node group, a temporary business
 * intelligence record, or a plain text label for structure. The constructor used fixes the kind
 * for the life of the object. toString builds the visible label from whichever payload is set.
 * equals and hashCode identify an entry by the identifier of its wrapped node or business
 * intelligence record, so the entry can be matched directly against those model objects.
 */
package mentor.gui.frame.framework.main.model;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NodoMenuTree {
    
    /**
     * Kind codes kept in nodoType and tested only by the isNodo methods.
     */
    private static final short NODO_GRUPO = 0;
    private static final short NODO_BI = 1;
    private static final short NODO_ESTRUTURA = 2;

    private NodoGrupo nodo;
    private BusinessIntelligenceTemp businessIntelligenceTemp;
    private String descricao;

    /**
     * Set once by the constructor, so the isNodo methods report the original kind even if a setter
     * later replaces or clears a payload.
     */
    private final Short nodoType;
    
    public NodoMenuTree(NodoGrupo nodo) {
        this.nodo = nodo;
        nodoType = NODO_GRUPO;
    }

    public NodoMenuTree(BusinessIntelligenceTemp businessIntelligenceTemp) {
        this.businessIntelligenceTemp = businessIntelligenceTemp;
        nodoType = NODO_BI;
    }

    public NodoMenuTree(String descricao) {
        this.descricao = descricao;
        nodoType = NODO_ESTRUTURA;
    }

    public NodoGrupo getNodo() {
        return nodo;
    }

    public void setNodo(NodoGrupo nodo) {
        this.nodo = nodo;
    }

    @Override
    public String toString() {
        if (this.getNodo() != null) {
            // Shows the identifier only for a leaf (possuiFilhos null or 0) that opens a screen;
            // for example, a leaf with frameClass "abcd" (length 4, more than 3) and identificador
            // 12 is labelled "12 - description".
            if ((getNodo().getNodo().getPossuiFilhos() == null || getNodo().getNodo().getPossuiFilhos().equals((short) 0))
                    && ((getNodo().getNodo().getFrameClass() != null) && (getNodo().getNodo().getFrameClass().length() > 3))) {
                return getNodo().getNodo().getIdentificador() + " - " + getNodo().getNodo().getDescricao();
            }
            return getNodo().getNodo().getDescricao();
        } else if (getBusinessIntelligenceTemp() != null) {
            // Reached only when no node group is set, so a node group takes priority if both
            // payloads are present.
            return "BI - " + getBusinessIntelligenceTemp().getIdentificadorBI() + " - " + getBusinessIntelligenceTemp().getDescricao();
        }
        return this.getDescricao();
    }

    @Override
    public boolean equals(final Object aux) {
        // Compares by identifier against a Nodo passed in, not against another NodoMenuTree, so a
        // tree entry can be found by its model node.
        if ((aux instanceof Nodo) && (this.getNodo() != null)) {
            Nodo nodoAux = (Nodo) aux;
            return new EqualsBuilder().append(this.getNodo().getIdentificador(), nodoAux.getIdentificador()).isEquals();
        }
        if ((aux instanceof BusinessIntelligence) && (this.getBusinessIntelligenceTemp() != null)) {
            BusinessIntelligence biAux = (BusinessIntelligence) aux;
            return new EqualsBuilder().append(this.getBusinessIntelligenceTemp().getIdentificadorBI(), biAux.getIdentificador()).isEquals();
        }
        // Any other argument, including another NodoMenuTree, falls back to reference identity.
        return super.equals(aux);
    }

    @Override
    public int hashCode() {
        // Hashes the same identifier that equals compares, and checks the payloads in the same
        // order.
        if (this.getNodo() != null) {
            return new HashCodeBuilder().append(this.getNodo().getIdentificador()).toHashCode();
        }
        if (this.getBusinessIntelligenceTemp() != null) {
            return new HashCodeBuilder().append(this.getBusinessIntelligenceTemp().getIdentificadorBI()).toHashCode();
        }
        return super.hashCode();
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isNodoGrupo() {
        return (this.nodoType == NODO_GRUPO);
    }

    public boolean isNodoBI() {
        return (this.nodoType == NODO_BI);
    }

    public boolean isNodoEstrutura() {
        return (this.nodoType == NODO_ESTRUTURA);
    }

    public BusinessIntelligenceTemp getBusinessIntelligenceTemp() {
        return businessIntelligenceTemp;
    }

    public void setBusinessIntelligenceTemp(BusinessIntelligenceTemp businessIntelligenceTemp) {
        this.businessIntelligenceTemp = businessIntelligenceTemp;
    }
}
