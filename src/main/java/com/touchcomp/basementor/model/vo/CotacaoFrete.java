/*
 * Maps a freight quote. It holds four Cidade links, the expedidor and recebedor transport units, a
 * RemetenteDestinatarioFrete, the service taker, a TabelaCalculoFrete, two Short flags, two
 * amounts to receive, and three child lists for cargo, fee components and documents. The children
 * own the foreign key through their cotacaoFrete field, which is set with their setCotacaoFrete.
 * All JPA operations cascade from the quote to its children. Equality and hashing use only the
 * generated identificador.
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
@Table(name = "cotacao_frete")
public class CotacaoFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cotacao_frete")
    private Long identificador;

    /**
     * Each of the four Cidade fields has its own join column, so the four roles may name the same
     * city or different ones. None of them cascades, so each Cidade must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_cidade_destinatario")
    private Cidade cidadeDestinatario;

    @ManyToOne
    @JoinColumn(name = "id_cidade_expedidor")
    private Cidade cidadeExpedidor;

    @ManyToOne
    @JoinColumn(name = "id_cidade_recebedor")
    private Cidade cidadeRecebedor;

    @ManyToOne
    @JoinColumn(name = "id_cidade_remetente")
    private Cidade cidadeRemetente;

    /**
     * CotacaoFreteCarga.cotacaoFrete owns this link, so a child added here also needs
     * setCotacaoFrete(this), or its foreign key is written as null. CascadeType.ALL saves and
     * deletes the cargo rows along with the quote.
     */
    @OneToMany(mappedBy = "cotacaoFrete", cascade = CascadeType.ALL)
    private List<CotacaoFreteCarga> cotacaoFreteCarga;

    /**
     * Fee components follow the same pattern: each CotacaoFreteComponente row is persisted, merged
     * and removed along with this quote.
     */
    @OneToMany(mappedBy = "cotacaoFrete", cascade = CascadeType.ALL)
    private List<CotacaoFreteComponente> cotacaoFreteComponente;

    /**
     * The document totals held by CotacaoFreteDocumento follow the same ownership and cascade
     * pattern.
     */
    @OneToMany(mappedBy = "cotacaoFrete", cascade = CascadeType.ALL)
    private List<CotacaoFreteDocumento> cotacaoFreteDocumento;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * expedidor and recebedor both reference UnidadeFatTransporte, through the separate columns
     * id_expedidor and id_recebedor. Neither cascades, so each must be saved before the quote.
     */
    @ManyToOne
    @JoinColumn(name = "id_expedidor")
    private UnidadeFatTransporte expedidor;

    /**
     * infFreteCombinado and infTabelaFreteManual are plain Short columns. This class neither
     * validates them nor ties them to vrReceberCombinado or tabelaCalculoFrete.
     */
    private Short infFreteCombinado;

    private Short infTabelaFreteManual;

    @ManyToOne
    @JoinColumn(name = "id_recebedor")
    private UnidadeFatTransporte recebedor;

    /**
     * This is a single link to a RemetenteDestinatarioFrete under id_remetente_destinatario, kept
     * apart from the Cidade fields for those roles.
     */
    @ManyToOne
    @JoinColumn(name = "id_remetente_destinatario")
    private RemetenteDestinatarioFrete remetenteDestinatario;

    @ManyToOne
    @JoinColumn(name = "id_tabela_calculo_frete")
    private TabelaCalculoFrete tabelaCalculoFrete;

    /**
     * The service taker is a UnidadeFatCliente, a different type from the transport units above,
     * and it has its own id_tomador_servico column.
     */
    @ManyToOne
    @JoinColumn(name = "id_tomador_servico")
    private UnidadeFatCliente tomadorServico;

    /**
     * vrReceber and vrReceberCombinado are separate nullable Doubles. Nothing here computes either
     * of them from the components or the table, or chooses between them.
     */
    private Double vrReceber;

    private Double vrReceberCombinado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cidade getCidadeDestinatario() {
        return cidadeDestinatario;
    }

    public void setCidadeDestinatario(Cidade cidadeDestinatario) {
        this.cidadeDestinatario = cidadeDestinatario;
    }

    public Cidade getCidadeExpedidor() {
        return cidadeExpedidor;
    }

    public void setCidadeExpedidor(Cidade cidadeExpedidor) {
        this.cidadeExpedidor = cidadeExpedidor;
    }

    public Cidade getCidadeRecebedor() {
        return cidadeRecebedor;
    }

    public void setCidadeRecebedor(Cidade cidadeRecebedor) {
        this.cidadeRecebedor = cidadeRecebedor;
    }

    public Cidade getCidadeRemetente() {
        return cidadeRemetente;
    }

    public void setCidadeRemetente(Cidade cidadeRemetente) {
        this.cidadeRemetente = cidadeRemetente;
    }

    public List<CotacaoFreteCarga> getCotacaoFreteCarga() {
        return cotacaoFreteCarga;
    }

    public void setCotacaoFreteCarga(List<CotacaoFreteCarga> cotacaoFreteCarga) {
        this.cotacaoFreteCarga = cotacaoFreteCarga;
    }

    public List<CotacaoFreteComponente> getCotacaoFreteComponente() {
        return cotacaoFreteComponente;
    }

    public void setCotacaoFreteComponente(List<CotacaoFreteComponente> cotacaoFreteComponente) {
        this.cotacaoFreteComponente = cotacaoFreteComponente;
    }

    public List<CotacaoFreteDocumento> getCotacaoFreteDocumento() {
        return cotacaoFreteDocumento;
    }

    public void setCotacaoFreteDocumento(List<CotacaoFreteDocumento> cotacaoFreteDocumento) {
        this.cotacaoFreteDocumento = cotacaoFreteDocumento;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public UnidadeFatTransporte getExpedidor() {
        return expedidor;
    }

    public void setExpedidor(UnidadeFatTransporte expedidor) {
        this.expedidor = expedidor;
    }

    public Short getInfFreteCombinado() {
        return infFreteCombinado;
    }

    public void setInfFreteCombinado(Short infFreteCombinado) {
        this.infFreteCombinado = infFreteCombinado;
    }

    public Short getInfTabelaFreteManual() {
        return infTabelaFreteManual;
    }

    public void setInfTabelaFreteManual(Short infTabelaFreteManual) {
        this.infTabelaFreteManual = infTabelaFreteManual;
    }

    public UnidadeFatTransporte getRecebedor() {
        return recebedor;
    }

    public void setRecebedor(UnidadeFatTransporte recebedor) {
        this.recebedor = recebedor;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatario() {
        return remetenteDestinatario;
    }

    public void setRemetenteDestinatario(RemetenteDestinatarioFrete remetenteDestinatario) {
        this.remetenteDestinatario = remetenteDestinatario;
    }

    public TabelaCalculoFrete getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    public UnidadeFatCliente getTomadorServico() {
        return tomadorServico;
    }

    public void setTomadorServico(UnidadeFatCliente tomadorServico) {
        this.tomadorServico = tomadorServico;
    }

    public Double getVrReceber() {
        return vrReceber;
    }

    public void setVrReceber(Double vrReceber) {
        this.vrReceber = vrReceber;
    }

    public Double getVrReceberCombinado() {
        return vrReceberCombinado;
    }

    public void setVrReceberCombinado(Double vrReceberCombinado) {
        this.vrReceberCombinado = vrReceberCombinado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A quote without an identificador never equals another instance, while two loaded copies
        // of the same row are equal by key.
        if (!(other instanceof CotacaoFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CotacaoFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows identificador only, so it shifts when the database assigns the key on
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
