/*
 * JPA entity for table veiculo. It holds a vehicle's registration and capacity data as plain
 * nullable columns, and refers through many-to-one keys to Equipamento, TipoCarroceriaVeiculo,
 * TipoRodadoVeiculo, TipoVeiculo and a licensing UnidadeFederativa. It also owns a one-directional
 * list of TranspAgregadoVeiculo whose foreign key column sits in the child table. toString shows
 * only the placa, while equals and hashCode use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "veiculo")
public class Veiculo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_veiculo")
    private Long identificador;

    /**
     * The foreign key id_equipamento sits in the veiculo table, and it may be null because no
     * optional=false is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    private String capPotCil;

    private Double cmt;

    private String combustivel;

    private String lotacao;

    /**
     * numeroEixos is a Short, so it accepts values up to 32767 and is null when unset.
     */
    private Short numeroEixos;

    private Double pbt;

    /**
     * anoFabricacao is stored as text while anoModelo is an Integer, so comparing or subtracting
     * the two years first needs anoFabricacao parsed as a number.
     */
    private String anoFabricacao;

    private Integer anoModelo;

    private Double capPesoTransportada;

    private Double capVolumetricaTransportada;

    private String chassi;

    private String corPredominante;

    private String especieTipo;

    private String marcaModelo;

    private String numeroRenavan;

    private Double peso;

    private String placa;

    /**
     * These three type references each store their own foreign key column in this table. Each one
     * loads eagerly by JPA default and has no cascade, so the referenced rows must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_carroceria_veiculo")
    private TipoCarroceriaVeiculo tipoCarroceriaVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_rodado_veiculo")
    private TipoRodadoVeiculo tipoRodadoVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_veiculo")
    private TipoVeiculo tipoVeiculo;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_veiculo")
    private List<TranspAgregadoVeiculo> transpAgregadoVeiculo;

    /**
     * The foreign key id_uf_licenciamento points to the unidade federativa where the vehicle is
     * licensed, and it may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_licenciamento")
    private UnidadeFederativa ufLicenciamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAnoFabricacao() {
        return anoFabricacao;
    }

    public void setAnoFabricacao(String anoFabricacao) {
        this.anoFabricacao = anoFabricacao;
    }

    public Integer getAnoModelo() {
        return anoModelo;
    }

    public void setAnoModelo(Integer anoModelo) {
        this.anoModelo = anoModelo;
    }

    public Double getCapPesoTransportada() {
        return capPesoTransportada;
    }

    public void setCapPesoTransportada(Double capPesoTransportada) {
        this.capPesoTransportada = capPesoTransportada;
    }

    public Double getCapVolumetricaTransportada() {
        return capVolumetricaTransportada;
    }

    public void setCapVolumetricaTransportada(Double capVolumetricaTransportada) {
        this.capVolumetricaTransportada = capVolumetricaTransportada;
    }

    public String getChassi() {
        return chassi;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public String getCorPredominante() {
        return corPredominante;
    }

    public void setCorPredominante(String corPredominante) {
        this.corPredominante = corPredominante;
    }

    public String getEspecieTipo() {
        return especieTipo;
    }

    public void setEspecieTipo(String especieTipo) {
        this.especieTipo = especieTipo;
    }

    public String getMarcaModelo() {
        return marcaModelo;
    }

    public void setMarcaModelo(String marcaModelo) {
        this.marcaModelo = marcaModelo;
    }

    public String getNumeroRenavan() {
        return numeroRenavan;
    }

    public void setNumeroRenavan(String numeroRenavan) {
        this.numeroRenavan = numeroRenavan;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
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

    public TipoVeiculo getTipoVeiculo() {
        return tipoVeiculo;
    }

    public void setTipoVeiculo(TipoVeiculo tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    public List<TranspAgregadoVeiculo> getTranspAgregadoVeiculo() {
        return transpAgregadoVeiculo;
    }

    public void setTranspAgregadoVeiculo(List<TranspAgregadoVeiculo> transpAgregadoVeiculo) {
        this.transpAgregadoVeiculo = transpAgregadoVeiculo;
    }

    public UnidadeFederativa getUfLicenciamento() {
        return ufLicenciamento;
    }

    public void setUfLicenciamento(UnidadeFederativa ufLicenciamento) {
        this.ufLicenciamento = ufLicenciamento;
    }

    public String getCapPotCil() {
        return capPotCil;
    }

    public void setCapPotCil(String capPotCil) {
        this.capPotCil = capPotCil;
    }

    public Double getCmt() {
        return cmt;
    }

    public void setCmt(Double cmt) {
        this.cmt = cmt;
    }

    public String getCombustivel() {
        return combustivel;
    }

    public void setCombustivel(String combustivel) {
        this.combustivel = combustivel;
    }

    public String getLotacao() {
        return lotacao;
    }

    public void setLotacao(String lotacao) {
        this.lotacao = lotacao;
    }

    public Short getNumeroEixos() {
        return numeroEixos;
    }

    public void setNumeroEixos(Short numeroEixos) {
        this.numeroEixos = numeroEixos;
    }

    public Double getPbt() {
        return pbt;
    }

    public void setPbt(Double pbt) {
        this.pbt = pbt;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    @Override
    public String toString() {
        // Passes only the placa as argument {0} to the shared helper, so the text shown for a
        // vehicle depends only on its plate and not on its id or model.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPlaca()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The identity check comes first, so an unsaved vehicle still equals itself. Past that
        // check, a null id always gives false.
        if (!(other instanceof Veiculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Veiculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // This agrees with equals because both use only the id. The value shifts when the insert
        // assigns the id, for example from 629 (null) to 629 + Long.hashCode(id).
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
