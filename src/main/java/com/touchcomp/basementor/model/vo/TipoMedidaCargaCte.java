/*
 * JPA entity for the tipo_medida_carga_cte table that pairs a description and a short code with a
 * UnidadeMedidaCte row through a foreign key. The description drives its text form, while equality
 * and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_medida_carga_cte")
public class TipoMedidaCargaCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_medida_carga_cte")
    private Long identificador;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida_cte")
    private UnidadeMedidaCte unidadeMedidaCte;

    /**
     * A Short rather than a boolean, so the column can also hold null; the meaning of its values
     * is not set in this class.
     */
    private Short variacaoDocCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getVariacaoDocCte() {
        return variacaoDocCte;
    }

    public void setVariacaoDocCte(Short variacaoDocCte) {
        this.variacaoDocCte = variacaoDocCte;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public UnidadeMedidaCte getUnidadeMedidaCte() {
        return unidadeMedidaCte;
    }

    public void setUnidadeMedidaCte(UnidadeMedidaCte unidadeMedidaCte) {
        this.unidadeMedidaCte = unidadeMedidaCte;
    }

    @Override
    public String toString() {
        // Displays only the description; the linked unit and the short code are left out.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares ids only, so the linked unit and the description play no part in equality.
        if (!(other instanceof TipoMedidaCargaCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoMedidaCargaCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // id 20 hashes to 17*37 + 20 = 649.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
