/*
 * Stores the commission percentage a Representante earns in the context of a ContratoLocacao, with
 * further many-to-one links to a NotaContratoLocacao and an Rps. Each link is its own nullable
 * foreign key column, and this class places no rule on which of them are filled. Equality and
 * hashing depend only on the generated id.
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
@Table(name = "representante_contrato_comissao")
public class RepresentanteContratoComissao implements Serializable {

    /**
     * This is null until the identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_representante_contrato_comissao")
    private Long identificador;

    /**
     * The field name is upper-case RPS, and setRPS writes it. The column comes from the explicit
     * id_rps join column, not from the field name.
     */
    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps RPS;

    @ManyToOne
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    @ManyToOne
    @JoinColumn(name = "id_nota_contrato_locacao")
    private NotaContratoLocacao notaContratoLocacao;

    /**
     * This is a nullable Double kept apart from Representante.percentualComissao. This class
     * neither reads nor copies that value.
     */
    private Double percentualComissao;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setRPS(Rps RPS) {
        this.RPS = RPS;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    /**
     * An unsaved instance equals only itself. Saved instances are equal when their ids match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RepresentanteContratoComissao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RepresentanteContratoComissao) other).getIdentificador()).isEquals();
    }

    /**
     * This is 629 before the insert and 629 plus the id's hash afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
