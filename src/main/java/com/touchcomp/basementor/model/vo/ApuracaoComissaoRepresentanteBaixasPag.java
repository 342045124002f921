/*
 * A link row tying one BaixaTitulo to an ApuracaoComissaoRepresentante. It is created as an
 * element of the parent's baixasPagamento list and is persisted or removed through that list's
 * cascade. Equality follows the generated id.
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
@Table(name = "apuracao_comissao_representante_baixas_pag")
public class ApuracaoComissaoRepresentanteBaixasPag implements Serializable {

    /**
     * Filled by the database on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_comissao_representante_baixas_pag")
    private Long identificador;

    /**
     * The owning side: setApuracaoComissaoRepresentante fills id_apuracao_comissao_representante.
     * Without it the row is inserted with a null parent key.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_comissao_representante")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    /**
     * No cascade is declared, so the BaixaTitulo must already be stored, and removing this link
     * row leaves it in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_baixa_titulo")
    private BaixaTitulo baixaTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two link rows with the same id match even when they point to different BaixaTitulo
        // objects in memory, while an unsaved row matches only itself.
        if (!(other instanceof ApuracaoComissaoRepresentanteBaixasPag) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoComissaoRepresentanteBaixasPag) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
