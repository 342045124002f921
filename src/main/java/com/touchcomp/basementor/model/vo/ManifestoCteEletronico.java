/*
 * Persists one electronic manifest in manifesto_cte_eletronico: the issuing company, emission
 * date, key, loading and unloading places, cargo totals, protocol numbers, series, number, status
 * and three child lists. The lists of ManifestoCteCte, ItemCteManualManifestoCteEletronico and
 * ItemNfeManualManifestoCteEletronico are one-way one-to-many links. Each child table holds its
 * own id_manifesto_cte_eletronico foreign key, so saving the manifest writes the children and
 * stamps this manifest's id on them. Every accessor only stores or returns a field, and nothing in
 * the class computes totals, status or numbering.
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
@Table(name = "manifesto_cte_eletronico")
public class ManifestoCteEletronico implements Serializable {

    /**
     * Stays null until the database assigns it on insert. Child rows then receive this value in
     * their id_manifesto_cte_eletronico column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte_eletronico")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of emission.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEmissao;

    /**
     * Kept as given, with no format or length check here.
     */
    private String chaveManifesto;

    @ManyToOne
    @JoinColumn(name = "id_uf_carregamento")
    private UnidadeFederativa ufCarregamento;

    @ManyToOne
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    @ManyToOne
    @JoinColumn(name = "id_cidade_carregamento")
    private Cidade cidadeCarregamento;

    /**
     * valorTotalMercadoria and pesoTotalCarga are stored as set, and nothing here adds them up
     * from the child lists.
     */
    private Double valorTotalMercadoria;

    private Double pesoTotalCarga;

    /**
     * Maps to an unbounded text column instead of a varchar of default length, so the schema does
     * not cut long notes off.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * CascadeType.ALL makes persist, merge, remove, refresh and detach of the manifest flow to
     * each ManifestoCteCte here. These children need no save of their own and are deleted with the
     * manifest. Orphan removal is not set, so taking an item out of the list does not by itself
     * delete its row.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private List<ManifestoCteCte> manifestoCteCte;

    /**
     * Same mapping and cascade as manifestoCteCte. This child table carries its own
     * id_manifesto_cte_eletronico column.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private List<ItemCteManualManifestoCteEletronico> itemCteManual;

    /**
     * A third list with the same join column name. The three lists live in separate child tables,
     * so the shared name causes no clash.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private List<ItemNfeManualManifestoCteEletronico> itemNfeManual;

    private String numProtocoloCancelamento;

    private String numProtocoloEncerramento;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * This short code, like liberarDAMDFE and status, is stored as given, with no value range
     * checked here.
     */
    private Short formatoImpressao;

    private Short liberarDAMDFE;

    private String motivo;

    private String numProtocolo;

    /**
     * numero and serie are separate fields, and nothing in this class makes their pair unique.
     */
    private Integer numero;

    /**
     * The field keeps the spelling periodoemissaoManifestoCte, and JPQL paths must use it exactly
     * as written.
     */
    @ManyToOne
    @JoinColumn(name = "id_periodoemissao_manifesto_cte")
    private PeriodoEmissaoManifestoCte periodoemissaoManifestoCte;

    private String serie;

    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public void setLiberarDAMDFE(Short liberarDAMDFE) {
        this.liberarDAMDFE = liberarDAMDFE;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public PeriodoEmissaoManifestoCte getPeriodoemissaoManifestoCte() {
        return periodoemissaoManifestoCte;
    }

    public void setPeriodoemissaoManifestoCte(PeriodoEmissaoManifestoCte periodoemissaoManifestoCte) {
        this.periodoemissaoManifestoCte = periodoemissaoManifestoCte;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    public void setNumProtocoloEncerramento(String numProtocoloEncerramento) {
        this.numProtocoloEncerramento = numProtocoloEncerramento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getChaveManifesto() {
        return chaveManifesto;
    }

    public void setChaveManifesto(String chaveManifesto) {
        this.chaveManifesto = chaveManifesto;
    }

    public UnidadeFederativa getUfCarregamento() {
        return ufCarregamento;
    }

    public void setUfCarregamento(UnidadeFederativa ufCarregamento) {
        this.ufCarregamento = ufCarregamento;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    public Cidade getCidadeCarregamento() {
        return cidadeCarregamento;
    }

    public void setCidadeCarregamento(Cidade cidadeCarregamento) {
        this.cidadeCarregamento = cidadeCarregamento;
    }

    public Double getValorTotalMercadoria() {
        return valorTotalMercadoria;
    }

    public void setValorTotalMercadoria(Double valorTotalMercadoria) {
        this.valorTotalMercadoria = valorTotalMercadoria;
    }

    public Double getPesoTotalCarga() {
        return pesoTotalCarga;
    }

    public void setPesoTotalCarga(Double pesoTotalCarga) {
        this.pesoTotalCarga = pesoTotalCarga;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ManifestoCteCte> getManifestoCteCte() {
        return manifestoCteCte;
    }

    public void setManifestoCteCte(List<ManifestoCteCte> manifestoCteCte) {
        this.manifestoCteCte = manifestoCteCte;
    }

    public List<ItemCteManualManifestoCteEletronico> getItemCteManual() {
        return itemCteManual;
    }

    public void setItemCteManual(List<ItemCteManualManifestoCteEletronico> itemCteManual) {
        this.itemCteManual = itemCteManual;
    }

    public List<ItemNfeManualManifestoCteEletronico> getItemNfeManual() {
        return itemNfeManual;
    }

    public void setItemNfeManual(List<ItemNfeManualManifestoCteEletronico> itemNfeManual) {
        this.itemNfeManual = itemNfeManual;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A manifest with no id equals only itself. Two manifests with id 12 are equal whatever
        // their other fields hold.
        if (!(other instanceof ManifestoCteEletronico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCteEletronico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses the id only: 629 while unsaved, and 17 × 37 + id afterwards, for example
        // 641 for id 12. It therefore changes at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
