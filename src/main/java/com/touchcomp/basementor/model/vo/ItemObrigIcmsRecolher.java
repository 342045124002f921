/*
 * Maps item_obrig_icms_recolher, a link row that pairs one ApuracaoICMS with one
 * CodigoReceitaObrigacaoFiscal and carries no data of its own. Equality and hashing rely only on
 * the generated key.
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
@Table(name = "item_obrig_icms_recolher")
public class ItemObrigIcmsRecolher implements Serializable {

    /**
     * The database identity column assigns this at insert time, and it is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_obrig_icms_recolher")
    private Long identificador;

    /**
     * Neither many-to-one reference cascades, so both targets must be saved separately. JPA loads
     * them eagerly by default whenever this row is read.
     */
    @ManyToOne
    @JoinColumn(name = "id_codigo_receita_obrigacao_fiscal")
    private CodigoReceitaObrigacaoFiscal codigoReceitaObrigacaoFiscal;

    @ManyToOne
    @JoinColumn(name = "id_apuracao_icms")
    private ApuracaoICMS apuracaoIcms;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoICMS getApuracaoIcms() {
        return apuracaoIcms;
    }

    public void setApuracaoIcms(ApuracaoICMS apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    public CodigoReceitaObrigacaoFiscal getCodigoReceitaObrigacaoFiscal() {
        return codigoReceitaObrigacaoFiscal;
    }

    public void setCodigoReceitaObrigacaoFiscal(CodigoReceitaObrigacaoFiscal codigoReceitaObrigacaoFiscal) {
        this.codigoReceitaObrigacaoFiscal = codigoReceitaObrigacaoFiscal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this instance has no key yet, even against an object with the
        // same references, so unsaved rows never compare equal to each other.
        if (!(other instanceof ItemObrigIcmsRecolher) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemObrigIcmsRecolher) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The same key gives the same hash. A null key gives 629 from the builder's 17 and 37
        // seeds, and the value shifts when the key is generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
