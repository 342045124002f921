/*
 * Maps one row of item_embalagem_producao_os, a dated packing entry that ties a quantity of a
 * GradeCor to a parent EmbalagemProducaoOS and to a CentroEstoque, EtiqItemProdutoEmbalagem,
 * EventoOsProducaoLinhaProd, FaseProdutiva, LoteFabricacao, SubdivisaoOSProdLinhaProd,
 * TurnoDeTrabalho and Usuario. It also owns a list of TransferenciaCentroEstoque rows that are
 * cascaded with it, while the foreign key for that link lives on the transfer side. Equality and
 * hashing use the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "item_embalagem_producao_os")
public class ItemEmbalagemProducaoOS implements Serializable {

    /**
     * Filled by the identity column on insert; it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_embalagem_producao_os")
    private Long identificador;

    /**
     * Each many-to-one in this class is a nullable foreign key fetched eagerly by JPA default and
     * without cascade, so referenced rows must already be persistent when this item is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Stored as a date only; the time part of the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    @ManyToOne
    @JoinColumn(name = "id_embalagem_producao_os")
    private EmbalagemProducaoOS embalagemProducaoOS;

    @ManyToOne
    @JoinColumn(name = "id_etiq_item_produto_embalagem")
    private EtiqItemProdutoEmbalagem etiqItemProdutoEmbalagem;

    @ManyToOne
    @JoinColumn(name = "id_evento_os_producao_linha_prod")
    private EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Boxed with no default, so a new item holds null here until a quantity is set.
     */
    private Double quantidade;

    @ManyToOne
    @JoinColumn(name = "id_sub_os")
    private SubdivisaoOSProdLinhaProd subOS;

    /**
     * The transfer entity's itemEmbalagemProdOS field owns the foreign key, so a transfer is
     * linked here only if that field points back to this item; adding it to this list alone writes
     * no link. CascadeType.ALL persists, merges and removes the listed transfers together with
     * this item, and the collection is loaded lazily by default.
     */
    @OneToMany(mappedBy = "itemEmbalagemProdOS", cascade = CascadeType.ALL)
    private List<TransferenciaCentroEstoque> transferenciaCentroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public EtiqItemProdutoEmbalagem getEtiqItemProdutoEmbalagem() {
        return etiqItemProdutoEmbalagem;
    }

    public void setEtiqItemProdutoEmbalagem(EtiqItemProdutoEmbalagem etiqItemProdutoEmbalagem) {
        this.etiqItemProdutoEmbalagem = etiqItemProdutoEmbalagem;
    }

    public EventoOsProducaoLinhaProd getEventoOSProducaoLinhaProd() {
        return eventoOSProducaoLinhaProd;
    }

    public void setEventoOSProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd) {
        this.eventoOSProducaoLinhaProd = eventoOSProducaoLinhaProd;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    /**
     * Returns the field itself rather than a copy, so transfers added through it are cascaded when
     * this item is saved, provided each one also points back here.
     */
    public List<TransferenciaCentroEstoque> getTransferenciaCentroEstoque() {
        return transferenciaCentroEstoque;
    }

    public void setTransferenciaCentroEstoque(List<TransferenciaCentroEstoque> transferenciaCentroEstoque) {
        this.transferenciaCentroEstoque = transferenciaCentroEstoque;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved items are not equal even with identical fields, since a null id ends the
        // comparison here.
        if (!(other instanceof ItemEmbalagemProducaoOS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemEmbalagemProducaoOS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A saved item with id 100 hashes to 629 + 100 = 729; before the save it hashes to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
