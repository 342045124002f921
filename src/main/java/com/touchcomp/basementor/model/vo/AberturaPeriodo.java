/*
 * Maps one row of the abertura_periodo table as a JPA entity. It holds a date range, payment and
 * periodoApuracao dates, day counts and a calculation percentage, tied to a company, a TipoCalculo
 * and a TipoPagamentoFolha. Its MovimentoFolha rows hang off it through a one-to-many whose
 * foreign key the movement side owns and which cascades every operation. Identity rests only on
 * the database-generated identifier, which equals, hashCode and toString all read.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "abertura_periodo")
public class AberturaPeriodo implements Serializable {

    /**
     * IDENTITY generation leaves this null until the row is inserted, and equals treats a null
     * identifier as unequal to everything except the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_abertura_periodo")
    private Long identificador;

    /**
     * Nothing here initializes or checks this Short or personalizarPesquisa, so readers must
     * handle null before unboxing.
     */
    private Short buscarRescisaoComplementar;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE persists only the calendar day, so any time of day set on this Date is
     * lost on a round trip to the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * The field name differs from its column; the explicit name keeps it bound to data_inicial, so
     * renaming the field leaves the schema unchanged.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short indice;

    /**
     * mappedBy makes MovimentoFolha.aberturaPeriodo the owner of the link, so a movement joins
     * this period only once that field is set; adding to this list alone writes no foreign key.
     * CascadeType.ALL spreads persist, merge, remove and refresh to the movements, so deleting a
     * period deletes its movements too.
     */
    @OneToMany(mappedBy = "aberturaPeriodo", cascade = CascadeType.ALL)
    private List<MovimentoFolha> movimentoFolha;

    private Double numeroDiasUteis;

    private Double numeroFeriados;

    private Double numeroFolgas;

    private Double percCalculo;

    @Temporal(TemporalType.DATE)
    private Date periodoApuracao;

    private Short personalizarPesquisa;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_folha")
    private TipoPagamentoFolha tipoPagamentoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBuscarRescisaoComplementar() {
        return buscarRescisaoComplementar;
    }

    public void setBuscarRescisaoComplementar(Short buscarRescisaoComplementar) {
        this.buscarRescisaoComplementar = buscarRescisaoComplementar;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    /**
     * Returns the list itself, which is null on a new instance, so changes to it are changes to
     * the mapped collection.
     */
    public List<MovimentoFolha> getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(List<MovimentoFolha> movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Double getNumeroDiasUteis() {
        return numeroDiasUteis;
    }

    public void setNumeroDiasUteis(Double numeroDiasUteis) {
        this.numeroDiasUteis = numeroDiasUteis;
    }

    public Double getNumeroFeriados() {
        return numeroFeriados;
    }

    public void setNumeroFeriados(Double numeroFeriados) {
        this.numeroFeriados = numeroFeriados;
    }

    public Double getNumeroFolgas() {
        return numeroFolgas;
    }

    public void setNumeroFolgas(Double numeroFolgas) {
        this.numeroFolgas = numeroFolgas;
    }

    public Double getPercCalculo() {
        return percCalculo;
    }

    public void setPercCalculo(Double percCalculo) {
        this.percCalculo = percCalculo;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public Short getPersonalizarPesquisa() {
        return personalizarPesquisa;
    }

    public void setPersonalizarPesquisa(Short personalizarPesquisa) {
        this.personalizarPesquisa = personalizarPesquisa;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public TipoPagamentoFolha getTipoPagamentoFolha() {
        return tipoPagamentoFolha;
    }

    public void setTipoPagamentoFolha(TipoPagamentoFolha tipoPagamentoFolha) {
        this.tipoPagamentoFolha = tipoPagamentoFolha;
    }

    @Override
    public String toString() {
        // Hands only the identifier to a "{0}" pattern, so the printed form carries no other
        // field.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier ends the check early, so two unsaved periods are equal only when they
        // are the same object.
        if (!(other instanceof AberturaPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AberturaPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone, matching equals. Because the hash changes once the database
        // assigns the id, add instances to hash-based sets or map keys only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
