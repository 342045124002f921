/*
 * Maps grupo_carteira_cobr_rel as a holder for a list of GrupoCarteiraCobrRelSub rows, each
 * pointing to one CarteiraCobranca. The list owns the id_grupo_carteira_cobr_rel column in the sub
 * table and cascades every operation to it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_carteira_cobr_rel")
public class GrupoCarteiraCobrRel implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_carteira_cobr_rel")
    private Long identificador;

    /**
     * The mapping is unidirectional: the sub class has no field for this column, so membership can
     * be set only through this list. Removing an entry unlinks it but does not delete it, since
     * orphanRemoval is not set.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_grupo_carteira_cobr_rel")
    private List<GrupoCarteiraCobrRelSub> carteirasCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoCarteiraCobrRelSub> getCarteirasCobranca() {
        return carteirasCobranca;
    }

    public void setCarteirasCobranca(List<GrupoCarteiraCobrRelSub> carteirasCobranca) {
        this.carteirasCobranca = carteirasCobranca;
    }

    /**
     * Only the identificador is passed to ToolBaseMethodsVO with pattern {0}; the carteiras are
     * not.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Unsaved holders equal only themselves; saved ones compare by key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoCarteiraCobrRel) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoCarteiraCobrRel) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
