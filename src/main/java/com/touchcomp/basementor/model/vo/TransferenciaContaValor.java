/*
 * Maps a row of transferencia_conta_valor: a Double valor moved from contaOrigem to contaDestino,
 * both ContaValores, for an Empresa on a given day. It also holds a text historico and a
 * HistoricoPadrao reference. Cheques are linked through the join table
 * transferencia_conta_valor_cheque, which this side owns. The MovimentoBancario children and the
 * LoteContabil are cascaded, so they are persisted, merged and removed along with this row.
 * Identity is the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "transferencia_conta_valor")
public class TransferenciaContaValor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transferencia_conta_valor")
    private Long identificador;

    /**
     * As the owning side of the many-to-many, this list supplies the link rows keyed by
     * id_transferencia_conta_valor and id_cheque. The Cheque rows themselves are not cascaded and
     * must already exist.
     */
    @ManyToMany
    @JoinTable(name = "transferencia_conta_valor_cheque", joinColumns = @JoinColumn(name = "id_transferencia_conta_valor"), inverseJoinColumns = @JoinColumn(name = "id_cheque"))
    private List<Cheque> cheque;

    /**
     * contaDestino and contaOrigem are separate columns on the same ContaValores type, and nothing
     * here checks that they differ.
     */
    @ManyToOne
    @JoinColumn(name = "id_conta_destino")
    private ContaValores contaDestino;

    @ManyToOne
    @JoinColumn(name = "id_conta_origem")
    private ContaValores contaOrigem;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Free text stored in a text column. historicoPadrao is a separate reference, and this class
     * never fills one from the other.
     */
    @Column(columnDefinition = "text")
    private String historico;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    /**
     * The accounting lot generated for it, saved with it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Each MovimentoBancario's transferenciaValor field owns the foreign key, so set it on every
     * child. CascadeType.ALL persists, merges and removes the children with this transfer.
     */
    @OneToMany(mappedBy = "transferenciaValor", cascade = CascadeType.ALL)
    private List<MovimentoBancario> movBanc;

    /**
     * As a boxed Double it stores null as NULL, and no sign or range is enforced here.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Cheque> getCheque() {
        return cheque;
    }

    public void setCheque(List<Cheque> cheque) {
        this.cheque = cheque;
    }

    public ContaValores getContaDestino() {
        return contaDestino;
    }

    public void setContaDestino(ContaValores contaDestino) {
        this.contaDestino = contaDestino;
    }

    public ContaValores getContaOrigem() {
        return contaOrigem;
    }

    public void setContaOrigem(ContaValores contaOrigem) {
        this.contaOrigem = contaOrigem;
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

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public List<MovimentoBancario> getMovBanc() {
        return movBanc;
    }

    public void setMovBanc(List<MovimentoBancario> movBanc) {
        this.movBanc = movBanc;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved transfers with a null identifier are unequal to every other object, whatever
        // their accounts and value.
        if (!(other instanceof TransferenciaContaValor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransferenciaContaValor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone, consistent with equals, so the value shifts once the
        // database assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
