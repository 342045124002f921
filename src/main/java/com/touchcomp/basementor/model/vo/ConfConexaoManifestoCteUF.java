/*
 * Holds per-unit connection settings for manifest CT-e emission: a server string, a link to the
 * emission type and five Hom and Prod URL pairs for the Recepcao, RetRecepcao, Consulta, Evento
 * and StatusServ operations. It mirrors the CT-e configuration entity but replaces its
 * Cancelamento, ConsProtocolo and Inutilizacao pairs with Consulta and Evento. Only storage and
 * key-based identity are provided.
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
@Table(name = "conf_conexao_manifesto_cte_uf")
public class ConfConexaoManifestoCteUF implements Serializable {

    /**
     * An IDENTITY key, which stays null until the database inserts the row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conf_conexao_manifesto_cte_uf")
    private Long identificador;

    /**
     * A many-to-one link to the unit, so any number of rows may share one unit.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Each URL is a plain String mapped to a default-length column; the Hom and Prod members of a
     * pair are independent, and either may be null.
     */
    private String urlRecepcaoHom;

    private String urlRecepcaoProd;

    private String urlRetRecepcaoHom;

    private String urlRetRecepcaoProd;

    private String urlConsultaHom;

    private String urlConsultaProd;

    private String urlEventoHom;

    private String urlEventoProd;

    private String servidor;

    /**
     * The explicit join column keeps the database name id_tipo_manifesto_emissao_c_te fixed even
     * if this field is renamed.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_manifesto_emissao_c_te")
    private TipoEmissaoManifestoCte tipoManifestoEmissaoCTe;

    private String urlStatusServHom;

    private String urlStatusServProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public TipoEmissaoManifestoCte getTipoManifestoEmissaoCTe() {
        return tipoManifestoEmissaoCTe;
    }

    public void setTipoManifestoEmissaoCTe(TipoEmissaoManifestoCte tipoManifestoEmissaoCTe) {
        this.tipoManifestoEmissaoCTe = tipoManifestoEmissaoCTe;
    }

    public String getUrlStatusServHom() {
        return urlStatusServHom;
    }

    public void setUrlStatusServHom(String urlStatusServHom) {
        this.urlStatusServHom = urlStatusServHom;
    }

    public String getUrlStatusServProd() {
        return urlStatusServProd;
    }

    public void setUrlStatusServProd(String urlStatusServProd) {
        this.urlStatusServProd = urlStatusServProd;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public String getUrlRecepcaoHom() {
        return urlRecepcaoHom;
    }

    public void setUrlRecepcaoHom(String urlRecepcaoHom) {
        this.urlRecepcaoHom = urlRecepcaoHom;
    }

    public String getUrlRecepcaoProd() {
        return urlRecepcaoProd;
    }

    public void setUrlRecepcaoProd(String urlRecepcaoProd) {
        this.urlRecepcaoProd = urlRecepcaoProd;
    }

    public String getUrlRetRecepcaoHom() {
        return urlRetRecepcaoHom;
    }

    public void setUrlRetRecepcaoHom(String urlRetRecepcaoHom) {
        this.urlRetRecepcaoHom = urlRetRecepcaoHom;
    }

    public String getUrlRetRecepcaoProd() {
        return urlRetRecepcaoProd;
    }

    public void setUrlRetRecepcaoProd(String urlRetRecepcaoProd) {
        this.urlRetRecepcaoProd = urlRetRecepcaoProd;
    }

    public String getUrlConsultaHom() {
        return urlConsultaHom;
    }

    public void setUrlConsultaHom(String urlConsultaHom) {
        this.urlConsultaHom = urlConsultaHom;
    }

    public String getUrlConsultaProd() {
        return urlConsultaProd;
    }

    public void setUrlConsultaProd(String urlConsultaProd) {
        this.urlConsultaProd = urlConsultaProd;
    }

    public String getUrlEventoHom() {
        return urlEventoHom;
    }

    public void setUrlEventoHom(String urlEventoHom) {
        this.urlEventoHom = urlEventoHom;
    }

    public String getUrlEventoProd() {
        return urlEventoProd;
    }

    public void setUrlEventoProd(String urlEventoProd) {
        this.urlEventoProd = urlEventoProd;
    }

    /**
     * A saved instance compared with itself returns true at the first check; compared with an
     * unsaved copy, it fails at the key comparison because its key is not equal to null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfConexaoManifestoCteUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfConexaoManifestoCteUF) other).getIdentificador()).isEquals();
    }

    /**
     * A hash of the key alone: with the default HashCodeBuilder, every unsaved instance hashes to
     * 17 × 37 = 629, while equals still keeps those instances apart.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
