/*
 * Maps one apuracao_locacao_contrato row: a ContratoLocacao with its GrupoApuracaoLocacao, a
 * NotaContratoLocacao, an Rps and three amounts. The class holds these values as set and does not
 * relate valorTotalLiquido to valorDesconto or valorTotalEventosManuais, so whatever fills them
 * must keep them consistent. The id_apuracao_locacao column that links the row to its
 * ApuracaoLocacao has no field here; it is filled from the parent's list.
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
@Table(name = "apuracao_locacao_contrato")
public class ApuracaoLocacaoContrato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_locacao_contrato")
    private Long identificador;

    /**
     * Each of the four many-to-one references is a foreign key column in this table. Many-to-one
     * fetching is eager by default, so loading a row also loads the referenced contract, group,
     * note and Rps.
     */
    @ManyToOne
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    @ManyToOne
    @JoinColumn(name = "id_grupo_apuracao")
    private GrupoApuracaoLocacao grupoApuracao;

    @ManyToOne
    @JoinColumn(name = "id_nota_contrato_locacao")
    private NotaContratoLocacao notaContratoLocacao;

    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps rps;

    /**
     * The amounts are nullable Double wrappers, so an unset value reads as null rather than zero,
     * and callers that add them up must handle that.
     */
    private Double valorDesconto;

    private Double valorTotalEventosManuais;

    private Double valorTotalLiquido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoApuracaoLocacao getGrupoApuracao() {
        return grupoApuracao;
    }

    public void setGrupoApuracao(GrupoApuracaoLocacao grupoApuracao) {
        this.grupoApuracao = grupoApuracao;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotalEventosManuais() {
        return valorTotalEventosManuais;
    }

    public void setValorTotalEventosManuais(Double valorTotalEventosManuais) {
        this.valorTotalEventosManuais = valorTotalEventosManuais;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoLocacaoContrato) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long identifiers with equals. Two loaded copies of the
        // same row, for example both with identificador 12, are therefore equal even though they
        // are different objects.
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoLocacaoContrato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
