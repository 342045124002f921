/*
 * Maps one row of item_liberacao_nf_terceiros_qualidade: a quantity and a conferido flag for a
 * GradeCor, linked to a LiberacaoNFTerceirosQualidade and to an InfAdicionalItemConfNFTerc. All
 * three references are many-to-one join columns, so many of these rows can share the same parent,
 * grade or additional info. Equality and hashing rest only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "item_liberacao_nf_terceiros_qualidade")
public class ItemLiberacaoNFTerceirosQualidade implements Serializable {

    /**
     * The database assigns this on insert, so it is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_liberacao_nf_terceiros_qualidade")
    private Long identificador;

    /**
     * This is stored as a Short with no default, so it is null until set; the class gives its
     * values no meaning.
     */
    private Short conferido;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_inf_adicional_item_conf_nf_terc")
    private InfAdicionalItemConfNFTerc infAdicionalItemConfNFTerc;

    /**
     * The join column is id_liberacao_qualidade, but JPQL paths must use the field name
     * liberacaoQualidade.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_qualidade")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    /**
     * This is a nullable wrapper, so an unset quantity is null rather than 0, and arithmetic on it
     * must handle that.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConferido() {
        return conferido;
    }

    public void setConferido(Short conferido) {
        this.conferido = conferido;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public InfAdicionalItemConfNFTerc getInfAdicionalItemConfNFTerc() {
        return infAdicionalItemConfNFTerc;
    }

    public void setInfAdicionalItemConfNFTerc(InfAdicionalItemConfNFTerc infAdicionalItemConfNFTerc) {
        this.infAdicionalItemConfNFTerc = infAdicionalItemConfNFTerc;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances have a null id and equal only themselves, through the identity check
        // above.
        if (!(other instanceof ItemLiberacaoNFTerceirosQualidade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemLiberacaoNFTerceirosQualidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the id and changes once the key is generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
