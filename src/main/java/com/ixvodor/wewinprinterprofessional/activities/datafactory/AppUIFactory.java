/*
 * Builds the app's view models from one shared HTTP repository and the application object, both
 * taken when the single factory instance is created. get lazily creates that instance, and
 * destroyInstance drops it so the next get picks up fresh ones. create hands the same two objects
 * to whichever view model is asked for. Known view models are matched in a fixed list first. Any
 * other class goes through reflection on its public constructors and finally the plain no-argument
 * construction of NewInstanceFactory.
 */
package com.ixvodor.wewinprinterprofessional.activities.datafactory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.application.BaseModelApplication;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewViewModel;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeVewModel;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryViewModel;
import com.ixvodor.wewinprinterprofessional.activities.instruction.InstructionViewModel;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageViewModel;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageViewModel;
import com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchTemplateViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class AppUIFactory extends ViewModelProvider.NewInstanceFactory {
    private HttpRepository repository;
    /**
     * Volatile so a thread reading the field sees a fully constructed factory.
     */
    private static volatile AppUIFactory instance;
    private Application application;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static synchronized AppUIFactory get() {
        if (instance == null) {
            synchronized (AppUIFactory.class) {
                if (instance == null) {
                    instance = new AppUIFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Captures the repository and application singletons once; every view model built later shares
     * these same objects until destroyInstance.
     */
    private AppUIFactory() {
        this.repository = HttpRepository.getInstance();
        this.application = BaseModelApplication.getInstance();
    }

    /**
     * Only clears the reference: view models already built keep the old repository, and the next
     * get builds a new factory.
     */
    public static void destroyInstance() {
        instance = null;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when the listed class is modelClass or a subclass of it, so
        // order matters. A request for a common supertype is answered by the first matching entry,
        // here LanguageViewModel.
        if (modelClass.isAssignableFrom(LanguageViewModel.class)) {
            // The cast is unchecked; it holds because the created class is modelClass or a subtype
            // of it.
            return (T) new LanguageViewModel(application);
        }
        if (modelClass.isAssignableFrom(FillReportProblmeVewModel.class)) {
            return (T) new FillReportProblmeVewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(HistoryViewModel.class)) {
            return (T) new HistoryViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(LabelImageViewModel.class)) {
            return (T) new LabelImageViewModel(application);
        }
        if (modelClass.isAssignableFrom(SettingStickerViewModel.class)) {
            return (T) new SettingStickerViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ProblemViewModel.class)) {
            return (T) new ProblemViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(SearchDeviceViewModel.class)) {
            return (T) new SearchDeviceViewModel(application);
        }
        if (modelClass.isAssignableFrom(TemplateViewModel.class)) {
            return (T) new TemplateViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(BatchTemplateViewModel.class)) {
            return (T) new BatchTemplateViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(TemplateSearchViewModel.class)) {
            return (T) new TemplateSearchViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(FilterTemplateViewModel.class)) {
            return (T) new FilterTemplateViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(TemplateLabelSelectViewModel.class)) {
            return (T) new TemplateLabelSelectViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(InstructionViewModel.class)) {
            return (T) new InstructionViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ExcelPreviewViewModel.class)) {
            return (T) new ExcelPreviewViewModel(application, repository);
        }
        // Any other view model is built the same way through its public (Application,
        // HttpRepository) or (Application) constructor; without either, NewInstanceFactory needs a
        // public no-argument constructor.
        try {
            // getConstructor finds only public constructors with exactly these parameter types.
            // For example, a view model with a public (Application, HttpRepository) constructor is
            // built here with the shared pair.
            return modelClass.getConstructor(Application.class, HttpRepository.class).newInstance(application, repository);
        } catch (NoSuchMethodException ignored) {
            // tried next with the application alone
        } catch (ReflectiveOperationException e) {
            // Other reflective failures, such as an abstract class, an inaccessible class or a
            // constructor that throws, are wrapped so the caller sees which class could not be
            // built.
            throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
        }
        try {
            return modelClass.getConstructor(Application.class).newInstance(application);
        } catch (NoSuchMethodException ignored) {
            // With neither constructor, the superclass creates the view model through its
            // no-argument constructor, and fails if there is none.
            return super.create(modelClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
        }
    }
}
