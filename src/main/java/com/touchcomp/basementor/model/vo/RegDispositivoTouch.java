/*
 * Maps a registered device to reg_dispositivo_touch as a JPA entity. It holds a purchase date, a
 * MAC address string, a sequence number, a serial number and free-text notes, plus links to a
 * ServidorCliente, an UnidadeFatFornecedor and a Usuario. Extra settings are kept as chave/valor
 * rows in RegDispositivoTouchConf. Those rows own the foreign key and are saved and removed
 * through this entity's cascade. Equality and hashing follow the generated identifier.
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
@Table(name = "reg_dispositivo_touch")
public class RegDispositivoTouch implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reg_dispositivo_touch")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataCompra;

    /**
     * A single String with no format check, and its length is limited only by the column default
     * of 255 in a generated schema.
     */
    private String macsAddress;

    private Integer nrSequencial;

    /**
     * An Integer caps serial numbers at 2147483647 and cannot hold letters, and an unset serial is
     * null.
     */
    private Integer numeroSerie;

    /**
     * columnDefinition text asks for a text column instead of the default length-limited one, so
     * long notes fit. It also ties schema generation to databases that accept the type name text.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * This is the inverse side of RegDispositivoTouchConf.dispositivo, and a setting is linked
     * only when that field is set. CascadeType.ALL persists, merges and removes the settings
     * together with the device. The list has no initializer, so it is null on a new instance until
     * set or loaded.
     */
    @OneToMany(mappedBy = "dispositivo", cascade = CascadeType.ALL)
    private List<RegDispositivoTouchConf> outrasConfiguracoes;

    /**
     * The three many-to-one links below have no cascade, so the ServidorCliente,
     * UnidadeFatFornecedor and Usuario rows must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_servidor_vinculado")
    private ServidorCliente servidorVinculado;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public String getMacsAddress() {
        return macsAddress;
    }

    public void setMacsAddress(String macsAddress) {
        this.macsAddress = macsAddress;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Integer getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(Integer numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<RegDispositivoTouchConf> getOutrasConfiguracoes() {
        return outrasConfiguracoes;
    }

    public void setOutrasConfiguracoes(List<RegDispositivoTouchConf> outrasConfiguracoes) {
        this.outrasConfiguracoes = outrasConfiguracoes;
    }

    public ServidorCliente getServidorVinculado() {
        return servidorVinculado;
    }

    public void setServidorVinculado(ServidorCliente servidorVinculado) {
        this.servidorVinculado = servidorVinculado;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Equal only to itself or to another device with the same non-null identificador. Two unsaved
     * devices never match, even with the same serial number.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegDispositivoTouch) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RegDispositivoTouch) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identifier alone, so the value changes when the database assigns the id on
     * insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
