/*
 * Maps one vehicle row in manifesto_cte_veiculo: plate, capPeso, capVolumetrica, tara, the
 * principal code, and references to body type, wheel type and licensing federative unit. The class
 * has no parent field. Every accessor stores or returns a field without checks or conversion.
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
@Table(name = "manifesto_cte_veiculo")
public class ManifestoCteVeiculo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte_veiculo")
    private Long identificador;

    /**
     * capPeso, capVolumetrica and tara are Doubles and may be null. Nothing here fixes their units
     * or compares them, so a tara above capPeso is not rejected.
     */
    private Double capPeso;

    private Double capVolumetrica;

    /**
     * Stored as given. Case and separators are not normalized, so two spellings of one plate are
     * different values.
     */
    private String placa;

    /**
     * A short code stored as given. Nothing here keeps at most one vehicle marked through it.
     */
    private Short principal;

    private Double tara;

    /**
     * These three references are plain many-to-one links with no cascade, so each target must
     * already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_carroceria_veiculo")
    private TipoCarroceriaVeiculo tipoCarroceriaVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_rodado_veiculo")
    private TipoRodadoVeiculo tipoRodadoVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_uf_licenciamento")
    private UnidadeFederativa ufLicenciamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCapPeso() {
        return capPeso;
    }

    public void setCapPeso(Double capPeso) {
        this.capPeso = capPeso;
    }

    public Double getCapVolumetrica() {
        return capVolumetrica;
    }

    public void setCapVolumetrica(Double capVolumetrica) {
        this.capVolumetrica = capVolumetrica;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public Double getTara() {
        return tara;
    }

    public void setTara(Double tara) {
        this.tara = tara;
    }

    public TipoCarroceriaVeiculo getTipoCarroceriaVeiculo() {
        return tipoCarroceriaVeiculo;
    }

    public void setTipoCarroceriaVeiculo(TipoCarroceriaVeiculo tipoCarroceriaVeiculo) {
        this.tipoCarroceriaVeiculo = tipoCarroceriaVeiculo;
    }

    public TipoRodadoVeiculo getTipoRodadoVeiculo() {
        return tipoRodadoVeiculo;
    }

    public void setTipoRodadoVeiculo(TipoRodadoVeiculo tipoRodadoVeiculo) {
        this.tipoRodadoVeiculo = tipoRodadoVeiculo;
    }

    public UnidadeFederativa getUfLicenciamento() {
        return ufLicenciamento;
    }

    public void setUfLicenciamento(UnidadeFederativa ufLicenciamento) {
        this.ufLicenciamento = ufLicenciamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Other types and an id-less this give false. Two rows both holding id 4 are equal.
        if (!(other instanceof ManifestoCteVeiculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCteVeiculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For id 4 the hash is 17 × 37 + 4 = 633. While the id is null it is 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
