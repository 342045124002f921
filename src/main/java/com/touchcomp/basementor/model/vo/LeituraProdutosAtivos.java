/*
 * Maps a reading header in table leitura_produtos_ativos that links an AtivoCentroEstoque, an
 * origin CentroEstoque, a ContratoLocacao, an Empresa, a Requisicao and a
 * TransferenciaCentroEstoque. It owns two item lists, one of LeituraProdutosAtivosItemEntrada rows
 * and one of LeituraProdutosAtivosItemSaida rows. Both lists cascade every operation, so saving or
 * deleting the header does the same to its items. Each item must still have
 * setLeituraProdutosAtivos called, because the item side owns the join column. Equality and
 * hashing rest on the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "leitura_produtos_ativos")
public class LeituraProdutosAtivos implements Serializable {

    /**
     * Assigned by the database identity column on insert, so it is null for a header that has not
     * been saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_leitura_produtos_ativos")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ativo_centro_estoque")
    private AtivoCentroEstoque ativoCentroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_origem")
    private CentroEstoque centroEstoqueOrigem;

    @ManyToOne
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar day, so a value set at 14:30 is read back as
     * midnight of that same day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side, mapped by the leituraProdutosAtivos field of each entrada row. A row added
     * here is saved by the cascade but links to this header only if its own
     * setLeituraProdutosAtivos was called.
     */
    @OneToMany(mappedBy = "leituraProdutosAtivos", cascade = CascadeType.ALL)
    private List<LeituraProdutosAtivosItemEntrada> leituraProdutosAtivosItemEntrada;

    /**
     * Same rule for saida rows: the row's own back-reference fills the join column, and
     * CascadeType.ALL means removing the header also removes these rows.
     */
    @OneToMany(mappedBy = "leituraProdutosAtivos", cascade = CascadeType.ALL)
    private List<LeituraProdutosAtivosItemSaida> leituraProdutosAtivosItemSaida;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne
    @JoinColumn(name = "id_transferencia_centro_est")
    private TransferenciaCentroEstoque transferenciaCentroEst;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtivoCentroEstoque getAtivoCentroEstoque() {
        return ativoCentroEstoque;
    }

    public void setAtivoCentroEstoque(AtivoCentroEstoque ativoCentroEstoque) {
        this.ativoCentroEstoque = ativoCentroEstoque;
    }

    public CentroEstoque getCentroEstoqueOrigem() {
        return centroEstoqueOrigem;
    }

    public void setCentroEstoqueOrigem(CentroEstoque centroEstoqueOrigem) {
        this.centroEstoqueOrigem = centroEstoqueOrigem;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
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

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<LeituraProdutosAtivosItemEntrada> getLeituraProdutosAtivosItemEntrada() {
        return leituraProdutosAtivosItemEntrada;
    }

    public void setLeituraProdutosAtivosItemEntrada(List<LeituraProdutosAtivosItemEntrada> leituraProdutosAtivosItemEntrada) {
        this.leituraProdutosAtivosItemEntrada = leituraProdutosAtivosItemEntrada;
    }

    public List<LeituraProdutosAtivosItemSaida> getLeituraProdutosAtivosItemSaida() {
        return leituraProdutosAtivosItemSaida;
    }

    public void setLeituraProdutosAtivosItemSaida(List<LeituraProdutosAtivosItemSaida> leituraProdutosAtivosItemSaida) {
        this.leituraProdutosAtivosItemSaida = leituraProdutosAtivosItemSaida;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public TransferenciaCentroEstoque getTransferenciaCentroEst() {
        return transferenciaCentroEst;
    }

    public void setTransferenciaCentroEst(TransferenciaCentroEstoque transferenciaCentroEst) {
        this.transferenciaCentroEst = transferenciaCentroEst;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id marks an unsaved header that equals nothing but itself, and a null argument
        // fails the instanceof test.
        if (!(other instanceof LeituraProdutosAtivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeituraProdutosAtivos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder gives 17*37+id, so id 3 yields 632 and a null id yields 629. Because the
        // value moves when the id is assigned, keep headers out of hash-based collections until
        // they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
