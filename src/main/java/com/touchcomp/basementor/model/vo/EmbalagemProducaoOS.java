/*
 * Maps one row of table embalagem_producao_os as a JPA entity: a box record with a barcode,
 * several dates, weights, volumes, and links to Embalagem, EmbalagemExpedicao, Empresa,
 * TipoEvento, its item rows and a packing-list item. The class only holds state and computes
 * nothing from the items, so weights, totals and volumes are whatever callers set. Persisting or
 * removing the box carries the same operation to its item rows by cascade. The packing-list link
 * is written from the item's side. Identity rests on the database-generated identificador, which
 * equals, hashCode and toString all use.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "embalagem_producao_os")
public class EmbalagemProducaoOS implements Serializable {

    /**
     * IDENTITY means the database fills the key during the insert, so this field stays null on a
     * new instance until it is persisted; equals and hashCode both depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_embalagem_producao_os")
    private Long identificador;

    private String codigoBarras;

    /**
     * TIMESTAMP keeps both the date and the time of day, as do dataCadastro and dataFechamento.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAbertura;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFechamento;

    @ManyToOne
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    @ManyToOne
    @JoinColumn(name = "id_embalagem_expedicao")
    private EmbalagemExpedicao embalagemExpedicao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is a nullable Short flag, like lacraEmbalagem and opcaoCaixa. The class sets no range
     * or default for any of them, so a new instance holds null.
     */
    private Short inativaExpedicao;

    /**
     * This is the inverse side. The items' embalagemProducaoOS field holds the foreign key, so an
     * item added here is saved under this box only if that field also points here. CascadeType.ALL
     * passes persist, merge, remove, refresh and detach on to the items. The list starts null, not
     * empty.
     */
    @OneToMany(mappedBy = "embalagemProducaoOS", cascade = CascadeType.ALL)
    private List<ItemEmbalagemProducaoOS> itemEmbalagemProducaoOS;

    // The packing list's item that holds the box (the link is the item's).
    @OneToOne(mappedBy = "embalagemProducaoOS")
    private ItemPackingEmbalagemProducaoOS itemPackingEmbalagemProducaoOS;

    private Short lacraEmbalagem;

    private Short opcaoCaixa;

    /**
     * Weights and quantities are nullable Doubles that callers set. qtdTotalItens is not computed
     * from the item list anywhere in this class.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    private Double qtdTotalItens;

    @ManyToOne
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    /**
     * volume and volumeUtilizado are stored independently; nothing here links one to the other.
     */
    private Double volume;

    private Double volumeUtilizado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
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

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public EmbalagemExpedicao getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getInativaExpedicao() {
        return inativaExpedicao;
    }

    public void setInativaExpedicao(Short inativaExpedicao) {
        this.inativaExpedicao = inativaExpedicao;
    }

    public List<ItemEmbalagemProducaoOS> getItemEmbalagemProducaoOS() {
        return itemEmbalagemProducaoOS;
    }

    /**
     * This replaces the list reference exactly as given. It does not set any item's back-reference
     * to this box.
     */
    public void setItemEmbalagemProducaoOS(List<ItemEmbalagemProducaoOS> itemEmbalagemProducaoOS) {
        this.itemEmbalagemProducaoOS = itemEmbalagemProducaoOS;
    }

    public ItemPackingEmbalagemProducaoOS getItemPackingEmbalagemProducaoOS() {
        return itemPackingEmbalagemProducaoOS;
    }

    /**
     * Assigning this changes only the in-memory object graph. Nothing is written unless the item's
     * own field is set as well.
     */
    public void setItemPackingEmbalagemProducaoOS(ItemPackingEmbalagemProducaoOS itemPackingEmbalagemProducaoOS) {
        this.itemPackingEmbalagemProducaoOS = itemPackingEmbalagemProducaoOS;
    }

    public Short getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(Short lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    public Short getOpcaoCaixa() {
        return opcaoCaixa;
    }

    public void setOpcaoCaixa(Short opcaoCaixa) {
        this.opcaoCaixa = opcaoCaixa;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Double getQtdTotalItens() {
        return qtdTotalItens;
    }

    public void setQtdTotalItens(Double qtdTotalItens) {
        this.qtdTotalItens = qtdTotalItens;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getVolumeUtilizado() {
        return volumeUtilizado;
    }

    public void setVolumeUtilizado(Double volumeUtilizado) {
        this.volumeUtilizado = volumeUtilizado;
    }

    @Override
    public String toString() {
        // The output contains only the id, passed as the single argument for the "{0}" pattern, so
        // two boxes with the same id print the same.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is always equal to itself, including an unsaved instance with a null
        // id.
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, such as provider proxies. A null own id makes every
        // other object unequal, so two distinct unsaved boxes never match.
        if (!(other instanceof EmbalagemProducaoOS) || getIdentificador() == null) {
            return false;
        }
        // The result is equal only when both ids are equal. For example, 7 and 7 match, while 7
        // and null do not.
        return new EqualsBuilder().append(getIdentificador(), ((EmbalagemProducaoOS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Commons Lang starts at 17 and multiplies by 37, so id 7 gives 17*37+7 = 636 and a null
        // id gives 629. The hash therefore changes when the insert assigns the id. An instance
        // added to a HashSet before saving is not found there afterward.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
