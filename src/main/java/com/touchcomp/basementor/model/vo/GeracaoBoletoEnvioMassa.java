/*
 * JPA entity for table geracao_boleto_envio_massa that ties an Empresa, a CarteiraCobranca and a
 * BorderoTitulos together with three many-to-many lists of NotaFiscalPropria, Rps and Titulo, each
 * kept in its own join table. None of the links cascades. Every linked row must therefore exist
 * before saving, and it stays in place when this entity is removed. Both timestamps are stored as
 * given, and equality uses only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "geracao_boleto_envio_massa")
public class GeracaoBoletoEnvioMassa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_boleto_envio_massa")
    private Long identificador;

    /**
     * Foreign key id_bordero_titulo; null stores no link.
     */
    @ManyToOne
    @JoinColumn(name = "id_bordero_titulo")
    private BorderoTitulos borderoTitulo;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each NotaFiscalPropria in the list becomes a row of
     * geracao_boleto_envio_massa_list_nota_propria pairing the two keys. A many-to-many puts no
     * limit on sharing, so the same note may appear in several entities' lists.
     */
    @ManyToMany
    @JoinTable(name = "geracao_boleto_envio_massa_list_nota_propria", joinColumns = @JoinColumn(name = "id_geracao_boleto_envio_massa"), inverseJoinColumns = @JoinColumn(name = "id_nota_fiscal_propria"))
    private List<NotaFiscalPropria> listNotaPropria;

    /**
     * Join table geracao_boleto_envio_massa_list_rps; the Rps rows must already be saved because
     * no cascade is declared.
     */
    @ManyToMany
    @JoinTable(name = "geracao_boleto_envio_massa_list_rps", joinColumns = @JoinColumn(name = "id_geracao_boleto_envio_massa"), inverseJoinColumns = @JoinColumn(name = "id_rps"))
    private List<Rps> listRps;

    /**
     * Titulo rows are joined through geracao_boleto_envio_massa_list_titulo. The join rows follow
     * the list's contents when the entity is written, while the Titulo rows themselves are not
     * changed.
     */
    @ManyToMany
    @JoinTable(name = "geracao_boleto_envio_massa_list_titulo", joinColumns = @JoinColumn(name = "id_geracao_boleto_envio_massa"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> listTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoTitulos getBorderoTitulo() {
        return borderoTitulo;
    }

    public void setBorderoTitulo(BorderoTitulos borderoTitulo) {
        this.borderoTitulo = borderoTitulo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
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

    public List<NotaFiscalPropria> getListNotaPropria() {
        return listNotaPropria;
    }

    public void setListNotaPropria(List<NotaFiscalPropria> listNotaPropria) {
        this.listNotaPropria = listNotaPropria;
    }

    public List<Rps> getListRps() {
        return listRps;
    }

    public void setListRps(List<Rps> listRps) {
        this.listRps = listRps;
    }

    public List<Titulo> getListTitulo() {
        return listTitulo;
    }

    public void setListTitulo(List<Titulo> listTitulo) {
        this.listTitulo = listTitulo;
    }

    /**
     * Lists and dates do not count, so two objects with key 15 are equal even if one has more
     * entries in listTitulo.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoBoletoEnvioMassa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoBoletoEnvioMassa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
