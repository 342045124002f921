/*
 * Persists in table embalagem_expedicao one package within an Expedicao, with links to its
 * Embalagem type, the EmbalagemProducao or EmbalagemProducaoOS it relates to and the Usuario, plus
 * a conference date, weights, volumes, a package number, flags and a justification. Its
 * ItemEmbalagemExpedicao rows hang off it through an inverse, cascading one-to-many. New instances
 * start with an empty item list and lacraEmbalagem 0, and equality and hashing use the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "embalagem_expedicao")
public class EmbalagemExpedicao implements Serializable {

    /**
     * Generated by the database on insert; null until the row exists.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_embalagem_expedicao")
    private Long identificador;

    /**
     * DATE precision only, so the time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataConferencia;

    @ManyToOne
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    /**
     * This link and embalagemProducao below are independent columns; nothing in this class
     * requires that exactly one of them is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_embalagem_prod_os")
    private EmbalagemProducaoOS embalagemProdOS;

    @ManyToOne
    @JoinColumn(name = "id_embalagem_producao")
    private EmbalagemProducao embalagemProducao;

    /**
     * Many-to-one via id_expedicao, so several packages can belong to one Expedicao.
     */
    @ManyToOne
    @JoinColumn(name = "id_expedicao")
    private Expedicao expedicao;

    /**
     * Starts as an empty ArrayList so items can be added on a new instance; mappedBy means each
     * item's embalagemExpedicao field writes the foreign key, so an added item must reference this
     * object too, and cascade ALL persists, merges and removes items with it. The setter can
     * replace the list, including with null.
     */
    @OneToMany(mappedBy = "embalagemExpedicao", cascade = CascadeType.ALL)
    private List<ItemEmbalagemExpedicao> itemEmbalagemExpedicao = new ArrayList<>();

    /**
     * Mapped to a text column for free-form justification, with no length check here.
     */
    @Column(columnDefinition = "text")
    private String justificativa;

    /**
     * Defaults to 0 for instances built in code; a loaded row overwrites it with the stored value,
     * which may be null.
     */
    private Short lacraEmbalagem = 0;

    /**
     * Integer wrapper, so null means no number was assigned.
     */
    private Integer nrEmbalagem;

    /**
     * Numeric option code with no default and no range check in this class.
     */
    private Short opcaoCaixa;

    /**
     * Gross and net weights are stored separately; this class enforces no relation between them.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Capacity and used volume are separate columns; volumeUtilizado is not computed from or
     * capped by this value here.
     */
    private Double volume;

    private Double volumeUtilizado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataConferencia() {
        return dataConferencia;
    }

    public void setDataConferencia(Date dataConferencia) {
        this.dataConferencia = dataConferencia;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public EmbalagemProducaoOS getEmbalagemProdOS() {
        return embalagemProdOS;
    }

    public void setEmbalagemProdOS(EmbalagemProducaoOS embalagemProdOS) {
        this.embalagemProdOS = embalagemProdOS;
    }

    public EmbalagemProducao getEmbalagemProducao() {
        return embalagemProducao;
    }

    public void setEmbalagemProducao(EmbalagemProducao embalagemProducao) {
        this.embalagemProducao = embalagemProducao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public List<ItemEmbalagemExpedicao> getItemEmbalagemExpedicao() {
        return itemEmbalagemExpedicao;
    }

    public void setItemEmbalagemExpedicao(List<ItemEmbalagemExpedicao> itemEmbalagemExpedicao) {
        this.itemEmbalagemExpedicao = itemEmbalagemExpedicao;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public Short getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(Short lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    public Integer getNrEmbalagem() {
        return nrEmbalagem;
    }

    public void setNrEmbalagem(Integer nrEmbalagem) {
        this.nrEmbalagem = nrEmbalagem;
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

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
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

    /**
     * Returns the Expedicao set through setExpedicao or loaded from id_expedicao, null otherwise.
     */
    public Expedicao getExpedicao() {
        return expedicao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved packages equal only themselves; saved ones compare by identifier.
        if (!(other instanceof EmbalagemExpedicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmbalagemExpedicao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier-only hash, e.g. 17*37+20 = 649 for identifier 20, and 629 while null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
