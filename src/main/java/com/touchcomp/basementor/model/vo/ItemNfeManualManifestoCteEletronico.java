/*
 * Stores one row with two key strings, chaveNfe and chaveNfeAux, a load weight, a goods value and
 * three places (origin, destination, unloading), each held as a Cidade plus a UnidadeFederativa.
 * Every link is a plain many-to-one with no cascade, so cities and states must already exist when
 * the row is flushed. Equality and hashing use only the database-generated id.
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
@Table(name = "item_nfe_manual_manifesto_cte_eletronico")
public class ItemNfeManualManifestoCteEletronico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_nfe_manual_manifesto_cte_eletronico")
    private Long identificador;

    /**
     * Both keys are free Strings with no length, format or check-digit validation in this class;
     * chaveNfeAux is stored independently of chaveNfe.
     */
    private String chaveNfe;

    private String chaveNfeAux;

    /**
     * Each place is held as two separate links, a city and a state; nothing here checks that the
     * city lies in the given state, so each pair is set and kept consistent by the caller.
     */
    @ManyToOne
    @JoinColumn(name = "id_cidade_descarregamento")
    private Cidade cidadeDescarregamento;

    @ManyToOne
    @JoinColumn(name = "id_cidade_destino")
    private Cidade cidadeDestino;

    @ManyToOne
    @JoinColumn(name = "id_cidade_origem")
    private Cidade cidadeOrigem;

    /**
     * Weight and value are boxed Doubles, null until set; this class does not fix their units.
     */
    private Double pesoCarga;

    /**
     * The state links mirror the city links above: ufDescarregamento pairs with
     * cidadeDescarregamento, ufDestino with cidadeDestino, ufOrigem with cidadeOrigem.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    @ManyToOne
    @JoinColumn(name = "id_uf_destino")
    private UnidadeFederativa ufDestino;

    @ManyToOne
    @JoinColumn(name = "id_uf_origem")
    private UnidadeFederativa ufOrigem;

    private Double valorMercadoria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNfe() {
        return chaveNfe;
    }

    public void setChaveNfe(String chaveNfe) {
        this.chaveNfe = chaveNfe;
    }

    public String getChaveNfeAux() {
        return chaveNfeAux;
    }

    public void setChaveNfeAux(String chaveNfeAux) {
        this.chaveNfeAux = chaveNfeAux;
    }

    public Cidade getCidadeDescarregamento() {
        return cidadeDescarregamento;
    }

    public void setCidadeDescarregamento(Cidade cidadeDescarregamento) {
        this.cidadeDescarregamento = cidadeDescarregamento;
    }

    public Cidade getCidadeDestino() {
        return cidadeDestino;
    }

    public void setCidadeDestino(Cidade cidadeDestino) {
        this.cidadeDestino = cidadeDestino;
    }

    public Cidade getCidadeOrigem() {
        return cidadeOrigem;
    }

    public void setCidadeOrigem(Cidade cidadeOrigem) {
        this.cidadeOrigem = cidadeOrigem;
    }

    public Double getPesoCarga() {
        return pesoCarga;
    }

    public void setPesoCarga(Double pesoCarga) {
        this.pesoCarga = pesoCarga;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    public UnidadeFederativa getUfDestino() {
        return ufDestino;
    }

    public void setUfDestino(UnidadeFederativa ufDestino) {
        this.ufDestino = ufDestino;
    }

    public UnidadeFederativa getUfOrigem() {
        return ufOrigem;
    }

    public void setUfOrigem(UnidadeFederativa ufOrigem) {
        this.ufOrigem = ufOrigem;
    }

    public Double getValorMercadoria() {
        return valorMercadoria;
    }

    public void setValorMercadoria(Double valorMercadoria) {
        this.valorMercadoria = valorMercadoria;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved line equals only itself; two saved lines with the same id are equal even if
        // their keys differ.
        if (!(other instanceof ItemNfeManualManifestoCteEletronico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemNfeManualManifestoCteEletronico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is id-only, shared by all unsaved lines and changed by the insert, so
        // hash-based sets should be filled after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
